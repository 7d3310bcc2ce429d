/*
 * Runs a task on the main thread: inline when already there, otherwise posted.
 */
package I5

import android.os.Handler
import android.os.Looper

object MainThreadRunner {
    private val main by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun a(task: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else main.post(task)
    }
}
