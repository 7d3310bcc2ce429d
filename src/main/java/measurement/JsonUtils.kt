/*
 * Builds a JSONObject with x, y, width and height keys.
 */
package measurement

import org.json.JSONObject

object JsonUtils {
    fun rect(x: Int, y: Int, width: Int, height: Int): JSONObject =
        JSONObject().put("x", x).put("y", y).put("width", width).put("height", height)
}
