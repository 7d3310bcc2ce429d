package C6

interface a_2<T> {
    fun get(): T
}
