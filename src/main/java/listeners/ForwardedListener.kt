/*
 * Interface with two methods that take no arguments and return nothing.
 */
package listeners

interface ForwardedListener {
    fun a()
    fun b()
}
