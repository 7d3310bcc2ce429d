// Thin hand-ons for the renamed empty collections of the Kotlin standard library.
package defaults

class EmptyEntries {
    companion object {
        @JvmField val INSTANCE: Map<Any?, Nothing> = emptyMap()
    }
}

class EmptyItems {
    companion object {
        @JvmField val INSTANCE: List<Nothing> = emptyList()
    }
}

class EmptyValues {
    companion object {
        @JvmField val LIST: List<Nothing> = emptyList()
    }
}
