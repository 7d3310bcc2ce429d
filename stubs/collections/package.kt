// Stands in for the renamed Kotlin collection helpers (joinToString, contains, last, collectionSizeOrDefault, emptyList).
package collections

object CollectionFunctions {
    fun join(
        items: Iterable<*>, separator: CharSequence, prefix: CharSequence?, postfix: CharSequence?,
        transform: ((Any?) -> CharSequence)?, mask: Int,
    ) = items.joinToString(separator, prefix ?: "", postfix ?: "", transform = transform)

    fun containsElement(items: Iterable<*>, element: Any?) = items.contains(element)
    fun lastElement(list: List<*>) = list.last()
}

object CollectionSizes {
    fun sizeOrDefault(items: Iterable<*>, default: Int) = if (items is Collection<*>) items.size else default
}

object Lists {
    @JvmField val EMPTY: List<Nothing> = emptyList()
}
