/*
 * Lazy log text: kind 8 gives the handleJsCommand prefix, and any other kind gives the bridge-call
 * prefix.
 */
package jsbridge

class UrlLogMessage(private val url: String, private val kind: Int) : () -> String {
    override fun invoke() = (if (kind == 8) "handleJsCommand - " else "handle bridge call - ") + url
}
