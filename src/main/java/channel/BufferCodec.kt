package channel

import java.nio.ByteBuffer
import org.json.JSONArray
import org.json.JSONObject

/** Channel messages as UTF-8 JSON text. */
object BufferCodec {
    @JvmStatic
    fun encode(value: Any?): ByteBuffer = ByteBuffer.wrap(JSONArray().put(JSONObject.wrap(value)).toString().toByteArray())

    @JvmStatic
    fun decode(message: ByteBuffer): Any? = JSONArray(Charsets.UTF_8.decode(message).toString()).opt(0)
}
