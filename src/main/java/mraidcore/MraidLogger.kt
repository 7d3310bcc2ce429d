/*
 * Writes formatted log lines at a chosen level; log always uses the debug level.
 */
package mraidcore

import android.util.Log

object MraidLogger {
    @JvmField val instance = this

    @JvmStatic
    fun log(tag: String, format: String, vararg args: Any?) = write(tag, format, 1, args)

    /** Levels 0 verbose, 1 debug, 2 info, 3 warning, 4 error. */
    fun write(tag: String, message: String, level: Int, args: Array<out Any?>) {
        // Offsets level by Android's VERBOSE priority; for example, 3 plus VERBOSE (2) gives 5,
        // which is WARN.
        Log.println(level + Log.VERBOSE, tag, message.format(*args))
    }
}
