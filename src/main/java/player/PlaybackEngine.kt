package player

import app.tasks.DispatchRunnable
import java.util.concurrent.Executor

/** Delivers messages on [executor], a thread outside the playback loop. */
class PlaybackEngine(private val executor: Executor) {
    fun sendMessage(message: PendingMessage) = executor.execute(DispatchRunnable(this, message))
}
