/*
 * Posts runnables to the main thread; the handler is created on the first post.
 */
package common

import android.os.Handler
import android.os.Looper

object UiThread {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    fun post(r: Runnable) {
        handler.post(r)
    }
}
