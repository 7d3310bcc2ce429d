/*
 * Writes an ad event message to the Android debug log under a tag.
 */
package adlog

import android.util.Log

object AdEventLog {
    @JvmStatic
    fun log(tag: String?, message: String) {
        Log.d(tag, message)
    }
}
