// Stands in for the crash reporter's renamed multi-kind adapter.
package io.sentry.clientreport

import channel.MessageHandler
import flags.Scanner
import java.nio.ByteBuffer
import messaging.Codec
import messaging.IncomingHandler
import messaging.Reply

/** Kind 25: decodes each message with the channel's codec for [handler] and encodes its answer back. */
class d_2(@JvmField val kind: Int, @JvmField val channel: Scanner, @JvmField val handler: IncomingHandler, @JvmField val flag: Boolean) :
    MessageHandler {
    override fun onMessage(message: ByteBuffer, reply: Reply) {
        val codec = channel.third as Codec
        handler.onMessage(codec.decode(message)) { reply.reply(codec.encode(it)) }
    }
}
