/*
 * Writes a banner event message to the Android debug log.
 */
package bannerlog

import android.util.Log

object BannerEventLog {
    @JvmStatic
    fun log(tag: String?, message: String) {
        Log.d(tag, message)
    }
}
