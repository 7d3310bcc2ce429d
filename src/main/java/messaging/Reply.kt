/*
 * Functional interface that takes the answer to a message, which may be null.
 */
package messaging

fun interface Reply {
    fun reply(message: Any?)
}
