package I5

import android.os.Handler
import android.os.Looper

object n_2 {
    private val main by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun a(task: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else main.post(task)
    }
}
