/*
 * Runs tasks on one shared cached thread pool, which reuses idle threads and creates new ones as
 * needed.
 */
package tasks

import java.util.concurrent.Executors

object TaskRunner {
    private val executor = Executors.newCachedThreadPool()

    fun execute(task: Runnable) {
        executor.execute(task)
    }
}
