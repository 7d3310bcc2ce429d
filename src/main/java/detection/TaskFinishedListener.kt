/*
 * Stores each non-null result in the manager and removes the task even when its result is null.
 * Once no tasks remain and the manager is not cancelled, it passes all results to onFinished.
 */
package detection

import common.DetectionResult

class TaskFinishedListener(private val manager: TaskManager) : (DetectionTask, DetectionResult?) -> Unit {

    override fun invoke(task: DetectionTask, result: DetectionResult?) {

        result?.let(manager.results::add)

        manager.tasks.remove(task)

        val isLastResult = manager.tasks.isEmpty()

        if (isLastResult && !manager.cancelled.get()) {
            manager.onFinished.invoke(manager.results)
        }
    }
}
