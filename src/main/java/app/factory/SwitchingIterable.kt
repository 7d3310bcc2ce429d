@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.factory

import java.io.BufferedReader
import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda

/**
 * A sequence whose iterator is chosen by [kind] and built from [value].
 */
class SwitchingIterable(@JvmField val value: Any?, @JvmField val kind: Int) : Sequence<Any?> {

    /**
     * Fixes kind to 3. The function must also be a sequence block (a RestrictedSuspendLambda), or
     * the cast throws.
     */
    constructor(function: Function2<*, *, *>) : this(function as RestrictedSuspendLambda, 3)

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
                val function = value as RestrictedSuspendLambda
                @Suppress("UNCHECKED_CAST")
                return iterator(function as suspend SequenceScope<Any?>.() -> Unit)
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
