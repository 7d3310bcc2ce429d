/*
 * Formats args into format with String.format and writes the result as a debug line.
 */
package logs

object Log {
    fun debug(tag: String, format: String, flag: Boolean, vararg args: Any?) {
        android.util.Log.d(tag, String.format(format, *args))
    }
}
