// Thin piece for kotlin.sequences.Sequence (renamed).
package n8

typealias i_2<T> = Sequence<T>
