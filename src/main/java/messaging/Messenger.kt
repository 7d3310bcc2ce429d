/*
 * Sends raw buffers over named channels with an optional reply, and registers per-channel
 * handlers, optionally on a task queue.
 */
package messaging

import channel.MessageHandler
import java.nio.ByteBuffer
import queues.HandlerQueue

interface Messenger {
    fun send(channel: String?, message: ByteBuffer?, reply: Reply?)
    fun setMessageHandler(channel: String?, handler: MessageHandler?, taskQueue: HandlerQueue)
    fun setMessageHandler(channel: String?, handler: MessageHandler?)
}
