package app.factory

import java.io.BufferedReader

/**
 * A sequence whose iterator is chosen by [kind] and built from [value].
 */
class SwitchingIterable(@JvmField val value: Any?, @JvmField val kind: Int) : Sequence<Any?> {

    /**
     * Fixes kind to 3. The function must also be a sequence block (a suspend function of a
     * SequenceScope), or iterating throws.
     */
    constructor(function: Function2<*, *, *>) : this(function, 3)

    /**
     * Kinds above 5 fall to the last branch and need a CharSequence.
     */
    override fun iterator(): Iterator<Any?> {
        when (this.kind) {
            0 -> {
                return (value as Array<*>).iterator()
            }
            1 -> {
                return (value as Iterable<*>).iterator()
            }
            2 -> {
                return (value as BufferedReader).lineSequence().iterator()
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val function = value as suspend SequenceScope<Any?>.() -> Unit
                return iterator(function)
            }
            4 -> {
                // The same iterator is returned on every call, so the elements can be walked only
                // once.
                return value as Iterator<*>
            }
            5 -> {
                val element = value
                return sequenceOf(element).iterator()
            }
            else -> {
                val charSequence = value as CharSequence
                return charSequence.iterator()
            }
        }
    }
}
