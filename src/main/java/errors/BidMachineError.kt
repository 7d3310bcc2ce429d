/*
 * Pairs an int code with a message, which a and b read back.
 */
package errors

class BidMachineError(@JvmField val code: Int, @JvmField val message: String?) {
    val a get() = code
    val b get() = message
}
