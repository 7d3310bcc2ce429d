package channel

import java.nio.ByteBuffer
import org.json.JSONArray
import org.json.JSONObject

/** Channel messages as UTF-8 JSON text; an empty buffer carries no message. */
object BufferCodec {
    @JvmStatic
    fun encode(value: Any?): ByteBuffer = ByteBuffer.wrap(JSONArray().put(JSONObject.wrap(value)).toString().toByteArray())

    @JvmStatic
    fun decode(message: ByteBuffer): Any? =
        message.takeIf { it.hasRemaining() }?.let { JSONArray(Charsets.UTF_8.decode(it).toString()).opt(0) }?.takeUnless { it == JSONObject.NULL }
}
