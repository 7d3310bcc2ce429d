/*
 * Receives a message together with the Reply through which to answer it.
 */
package messaging

fun interface IncomingHandler {
    fun onMessage(message: Any?, reply: Reply)
}
