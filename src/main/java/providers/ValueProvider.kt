/*
 * Single-method supplier whose value property calls get afresh each time it is read.
 */
package providers

fun interface ValueProvider {
    fun get(): Any?

    val value: Any?
        get() = get()
}
