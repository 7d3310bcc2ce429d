// Renamed kotlin.collections.CollectionsKt list functions.
package lists

object ListOps {
    @JvmStatic
    fun <T> toList(items: Iterable<T>): List<T> = items.toList()

    /** Drops every occurrence of element. */
    @JvmStatic
    fun <T> minus(items: Iterable<T>, element: T): List<T> = items.minus(listOf(element))
}
