// Stands in for kotlin.collections.listOf(vararg)
package app.factory

object CollectionFactory {
    @JvmStatic
    fun <T> fromArray(elements: Array<T>): List<T> = listOf(*elements)
}
