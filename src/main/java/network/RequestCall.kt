package network

import android.os.Handler
import app.tasks.DispatchRunnable

/** A request that ends once: with a response, a failure, or a timeout after [timeoutMs]. */
class RequestCall(
    private val handler: Handler,
    timeoutMs: Long,
    private val onDone: (response: Any?, failure: RequestFailure?) -> Unit
) {
    private val timeout = DispatchRunnable(this, 8)
    private var finished = false

    init {
        handler.postDelayed(timeout, timeoutMs)
    }

    fun finish(timedOut: Boolean, response: Any?, failure: RequestFailure?) {
        synchronized(this) {
            if (finished) return
            finished = true
        }
        if (!timedOut) handler.removeCallbacks(timeout)
        onDone(response, failure)
    }
}
