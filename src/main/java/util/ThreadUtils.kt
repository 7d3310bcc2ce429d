/*
 * Posts a runnable to a given handler and sends a throwable to the Logger's error channel.
 */
package util

import android.os.Handler
import utils.Logger

object ThreadUtils {
    @JvmStatic
    fun post(handler: Handler, task: Runnable) {
        handler.post(task)
    }

    @JvmStatic
    fun logThrowable(throwable: Throwable) = Logger.logError(throwable)
}
