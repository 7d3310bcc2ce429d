/*
 * Logs a throwable as a warning under the ErrorReporter tag.
 */
package logging

import android.util.Log

object ErrorReporter {
    @JvmStatic
    fun report(error: Throwable) {
        Log.w("ErrorReporter", error)
    }
}
