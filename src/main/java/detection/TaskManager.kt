package detection

import algorithms.DetectionAlgorithm
import android.graphics.Bitmap
import common.DetectionResult
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs every [algorithms] check over one image on a background thread from [TaskManagerFactory]
 * and hands the collected results to [onResults] once the last check has finished.
 */
class TaskManager(
    private val algorithms: List<DetectionAlgorithm>,
    onResults: (List<DetectionResult>) -> Unit
) {
    val results: MutableList<DetectionResult> = Collections.synchronizedList(mutableListOf())
    val tasks: MutableList<DetectionTask> = Collections.synchronizedList(mutableListOf())
    val cancelled = AtomicBoolean(false)

    private val executor = TaskManagerFactory()

    val onFinished: (List<DetectionResult>) -> Unit = {
        executor.quit()
        onResults(it)
    }

    fun start(image: Bitmap) {
        // Every task is held before any starts, so an early finisher can't see an empty list.
        algorithms.mapTo(tasks) { DetectionTask(it, image, TaskFinishedListener(this)) }
        tasks.toList().forEach(executor::execute)
    }

    fun cancel() {
        cancelled.set(true)
        executor.quit()
    }
}
