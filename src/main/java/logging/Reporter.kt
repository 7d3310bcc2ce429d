/*
 * Logs throwables as warnings; shared is the single instance that errors.ErrorReporter calls.
 */
package logging

import android.util.Log

class Reporter {
    fun report(error: Throwable) {
        Log.w("Reporter", error)
    }

    companion object {
        @JvmField val shared = Reporter()
    }
}
