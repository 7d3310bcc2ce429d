package I3

import android.util.Log

object e_2 {
    @JvmStatic
    fun h(tag: String, message: String, isError: Boolean, vararg args: Any?) {
        val line = String.format(message, *args)
        if (isError) Log.e(tag, line) else Log.d(tag, line)
    }
}
