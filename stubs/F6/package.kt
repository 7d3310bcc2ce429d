// Stands in for kotlin.collections.builders.ListBuilder (what buildList fills)
package F6

typealias i_2<E> = ArrayList<E>
