/*
 * Decodes URL-encoded text as UTF-8; for example, "a+b%21" becomes "a b!".
 */
package util

import java.net.URLDecoder

object UrlDecoder {
    fun decode(value: String): String = URLDecoder.decode(value, "UTF-8")
}
