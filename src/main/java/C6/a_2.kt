package C6

typealias a_2<T> = c4.c_2<T>
