/*
 * Builds the message only when the tag is loggable at DEBUG, so skipped logs cost nothing.
 */
package logging

import android.util.Log

object SdkLog {
    @JvmStatic
    fun debug(tag: String, message: () -> String) {
        if (Log.isLoggable(tag, Log.DEBUG)) Log.d(tag, message())
    }
}
