// Stands in for the crash reporter's renamed multi-kind adapter and its client-report recorder.
package io.sentry.clientreport

import channel.MessageHandler
import com.appodeal.ads.adapters.bidmachine.banner.SharedListener
import io.sentry.DataCategory
import io.sentry.SentryEnvelopeItem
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

enum class DiscardReason { QUEUE_OVERFLOW, NETWORK_ERROR, RATELIMIT_BACKOFF, BEFORE_SEND, EVENT_PROCESSOR }

interface IClientReportRecorder {
    fun recordLostEnvelope(reason: DiscardReason, envelope: SharedListener)
    fun recordLostEnvelopeItem(reason: DiscardReason, envelopeItem: SentryEnvelopeItem)
    fun recordLostEvent(reason: DiscardReason, category: DataCategory)
    fun recordLostEvent(reason: DiscardReason, category: DataCategory, count: Long)
    fun attachReportToEnvelope(envelope: SharedListener): SharedListener
}
