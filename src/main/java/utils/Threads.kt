package utils

import android.content.Context
import android.os.Handler
import android.os.Looper

object Threads {
    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(task: Runnable) {
        handler.post(task)
    }

    /** Posts the task to the context's main thread, or the process main thread without a context. */
    @JvmStatic
    fun runWithContext(context: Context?, task: Runnable) {
        Handler(context?.mainLooper ?: Looper.getMainLooper()).post(task)
    }
}
