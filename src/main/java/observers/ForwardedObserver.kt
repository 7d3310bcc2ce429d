/*
 * Declares an interface whose two members take no arguments and return nothing.
 */
package observers

interface ForwardedObserver {
    fun a()
    fun b()
}
