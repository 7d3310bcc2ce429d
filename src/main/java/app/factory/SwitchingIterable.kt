package app.factory

/**
 * A sequence whose iterator is chosen by [kind] and built from [value].
 */
class SwitchingIterable(@JvmField val value: Any?, @JvmField val kind: Int) : n8.i_2<Any?> {

    /**
     * Fixes kind to 3. The function must also be a J6.h_2, or the cast throws.
     */
    constructor(function: Function2<*, *, *>) : this(function as J6.h_2, 3)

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
                return O6.j_2(this)
            }
            3 -> {
                val function = value as J6.h_2
                return io.sentry.util.b_2.k(function)
            }
            4 -> {
                // The same iterator is returned on every call, so the elements can be walked only
                // once.
                return value as Iterator<*>
            }
            5 -> {
                val element = value
                return k8.h_2(element, 1)
            }
            else -> {
                val charSequence = value as CharSequence
                return o8.d_2(charSequence)
            }
        }
    }
}
