package providers

interface ValueProvider {
    fun get(): Any?

    val value: Any?
        get() = get()
}
