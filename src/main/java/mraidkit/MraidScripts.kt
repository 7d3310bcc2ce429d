package mraidkit

import android.net.Uri

object MraidScripts {
    const val MRAID_SCHEME = "mraid"

    /** The bundled mraid.js, shipped as a resource next to this class. */
    @JvmStatic
    fun mraidJs() = MraidScripts::class.java.getResource("mraid.js")!!.readText()

    /** "scheme://command?k=v" as a map of "command" and the parameters; null for another scheme. */
    @JvmStatic
    fun parse(url: String, scheme: String): HashMap<String, String>? {
        val uri = Uri.parse(url)
        if (uri.scheme != scheme) return null
        val map = HashMap<String, String>()
        uri.host?.takeIf { it.isNotEmpty() }?.let { map["command"] = it }
        for (name in uri.queryParameterNames) map[name] = uri.getQueryParameter(name)!!
        return map
    }
}
