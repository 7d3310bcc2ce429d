/*
 * Forwards log lines to an optional listener. Without a listener, messages are dropped and the
 * message lambda is never evaluated. log uses the debug channel, logError builds an error-priority
 * channel carrying the stack trace, and setLevel also passes the level to the listener.
 */
package utils

import android.util.Log
import io.bidmachine.CoreLogListener

object Logger {
    @JvmField
    var listener: CoreLogListener? = null

    @JvmField
    var level: Int = Log.INFO

    @JvmField
    val channel: Channel = Channel(Log.DEBUG)

    class Channel(private val priority: Int) {
        fun log(tag: String, message: () -> String) {
            listener?.log(priority, tag, message)
        }
    }

    @JvmStatic
    fun log(message: String) = channel.log("SdkCore") { message }

    @JvmStatic
    fun logError(throwable: Throwable) = Channel(Log.ERROR).log("SdkCore") { Log.getStackTraceString(throwable) }

    @JvmStatic
    fun setLevel(level: Int) {
        this.level = level
        listener?.setLevel(level)
    }
}
