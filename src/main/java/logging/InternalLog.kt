/*
 * Writes a debug log line under the Ads tag, with an optional throwable.
 */
package logging

import android.util.Log

object InternalLog {
    fun log(message: String, error: Throwable?) {
        Log.d("Ads", message, error)
    }
}
