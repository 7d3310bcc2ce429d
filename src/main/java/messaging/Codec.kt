/*
 * Converts messages to and from ByteBuffers; either side may be null.
 */
package messaging

import java.nio.ByteBuffer

interface Codec {
    fun encode(message: Any?): ByteBuffer?
    fun decode(message: ByteBuffer?): Any?
}
