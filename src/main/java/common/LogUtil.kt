/*
 * Logs a message and its throwable at error level through Android's Log.
 */
package common

import android.util.Log

object LogUtil {
    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable) {
        Log.e(tag, message, throwable)
    }
}
