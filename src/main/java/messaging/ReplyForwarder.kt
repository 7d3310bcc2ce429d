package messaging

import flags.Scanner
import java.nio.ByteBuffer

/** Kind 0: decodes an encoded answer with the channel's codec and hands it to [reply]. */
class ReplyForwarder(@JvmField val kind: Int, @JvmField val channel: Scanner, @JvmField val reply: Reply) : Reply {
    override fun reply(message: Any?) {
        reply.reply((channel.third as Codec).decode(message as ByteBuffer?))
    }
}
