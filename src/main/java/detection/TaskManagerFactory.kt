/*
 * Builds an executor for the task manager. Each call starts a new HandlerThread, binds a Handler
 * to its looper and wraps that handler in a HandlerExecutor.
 */
package detection

import executors.HandlerExecutor
import android.os.Handler
import android.os.HandlerThread

object TaskManagerFactory : () -> HandlerExecutor {

    private const val HANDLER_THREAD_NAME = "BrokenCreativeDetectorTaskManager"

    override fun invoke(): HandlerExecutor {
        val handlerThread = HandlerThread(HANDLER_THREAD_NAME)
        // The thread must be started before its looper is read, because an unstarted HandlerThread
        // has no looper yet.
        handlerThread.start()

        val handler = Handler(handlerThread.looper)

        return HandlerExecutor(handler)
    }
}
