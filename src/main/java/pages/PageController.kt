package pages

import android.os.Handler
import app.tasks.DispatchRunnable

/** Fails a page load with [onTimeout] when it takes longer than the given time. */
class PageController(private val handler: Handler, private val onTimeout: () -> Unit) {
    private val timeout = DispatchRunnable(this, 15)

    fun startLoading(timeoutMs: Long) = handler.postDelayed(timeout, timeoutMs)

    fun onLoaded() = handler.removeCallbacks(timeout)

    fun handleTimeout() = onTimeout()
}
