/*
 * Keeps a handler and an optional queue per channel name in a concurrent map. send looks up that
 * pair and runs the handler on the queue, or on the caller's thread when there is no queue.
 * Registering a null handler removes the channel.
 */
package messaging

import channel.MessageHandler
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import queues.HandlerQueue

/** Delivers messages to the handler registered in this process for the channel, on its queue if any. */
class LocalMessenger : Messenger {
    private val handlers = ConcurrentHashMap<String, Pair<MessageHandler, HandlerQueue?>>()

    override fun send(channel: String?, message: ByteBuffer?, reply: Reply?) {
        // For an unknown channel the reply, if any, gets null at once. A null channel becomes the
        // key "null" through toString(), both here and in register.
        val (handler, queue) = handlers[channel.toString()] ?: return run { reply?.reply(null) }
        // A null message becomes an empty buffer and a null reply becomes a no-op, so the handler
        // never sees null.
        val task = Runnable { handler.onMessage(message ?: ByteBuffer.allocate(0), reply ?: Reply {}) }
        if (queue != null) queue.execute(task) else task.run()
    }

    override fun setMessageHandler(channel: String?, handler: MessageHandler?, taskQueue: HandlerQueue) =
        register(channel, handler, taskQueue)

    override fun setMessageHandler(channel: String?, handler: MessageHandler?) = register(channel, handler, null)

    private fun register(channel: String?, handler: MessageHandler?, queue: HandlerQueue?) {
        // A second registration on the same channel replaces the first one.
        if (handler == null) handlers.remove(channel.toString()) else handlers[channel.toString()] = handler to queue
    }
}
