/*
 * Logs at debug, warning or error under a given tag. The message lambdas always run, even when
 * Android filters that level.
 */
package mraid

import android.util.Log

object MraidLog {
    @JvmStatic
    fun logDebug(tag: String, message: () -> String) {
        Log.d(tag, message())
    }

    @JvmStatic
    fun logWarningLazy(tag: String, message: () -> String) {
        Log.w(tag, message())
    }

    @JvmStatic
    fun logError(tag: String, t: Throwable) {
        Log.e(tag, t.toString(), t)
    }
}
