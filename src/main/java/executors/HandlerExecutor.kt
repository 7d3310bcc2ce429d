package executors

import android.os.Handler
import java.util.concurrent.Executor

/** Runs work on the thread of [handler]; [quit] stops that thread once its queued work is done. */
class HandlerExecutor(private val handler: Handler) : Executor {

    override fun execute(command: Runnable) {
        handler.post(command)
    }

    fun quit() {
        handler.looper.quitSafely()
    }
}
