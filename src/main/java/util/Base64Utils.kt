/*
 * Decodes Android Base64 with the given flags, returning null instead of throwing on bad input.
 */
package util

import android.util.Base64

object Base64Utils {
    fun decode(flags: Int, data: String): ByteArray? =
        try {
            Base64.decode(data, flags)
        } catch (e: IllegalArgumentException) {
            null
        }
}
