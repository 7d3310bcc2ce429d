/*
 * Stores a lambda that the static a invokes afresh on every call, caching nothing.
 */
package v3

class l_2(private val initializer: () -> Any?) {
    companion object {
        @JvmStatic
        fun a(holder: l_2) = holder.initializer()
    }
}
