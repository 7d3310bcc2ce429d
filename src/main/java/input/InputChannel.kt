/*
 * Holds a handler of any type, which stays null until something assigns it.
 */
package input

class InputChannel {
    @JvmField var handler: Any? = null
}
