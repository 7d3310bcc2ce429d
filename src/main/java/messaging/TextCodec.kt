/*
 * Encodes any message through its toString() and decodes buffers back into a String.
 */
package messaging

import java.nio.ByteBuffer

/** Messages as UTF-8 text. */
object TextCodec : Codec {
    override fun encode(message: Any?): ByteBuffer? = message?.let { ByteBuffer.wrap(it.toString().toByteArray()) }
    /**
     * A null or empty buffer decodes to null, and decoding consumes the buffer's remaining bytes.
     */
    override fun decode(message: ByteBuffer?): Any? = message?.takeIf { it.hasRemaining() }?.let { Charsets.UTF_8.decode(it).toString() }
}
