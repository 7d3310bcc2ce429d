/*
 * Declares the handler for a raw channel message and its reply.
 */
package channel

import java.nio.ByteBuffer
import messaging.Reply

interface MessageHandler {
    fun onMessage(message: ByteBuffer, reply: Reply)
}
