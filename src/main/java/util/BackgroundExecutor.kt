/*
 * Sends a task to TaskRunner's shared thread pool, so it never runs on the calling thread.
 */
package util

import tasks.TaskRunner

object BackgroundExecutor {
    @JvmStatic
    fun execute(task: Runnable) = TaskRunner.execute(task)
}
