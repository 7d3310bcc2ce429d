/*
 * Holds the UTF-8 charset as a shared constant.
 */
package text

import java.nio.charset.Charset

object CharsetHolder {
    @JvmField
    val charset: Charset = Charsets.UTF_8
}
