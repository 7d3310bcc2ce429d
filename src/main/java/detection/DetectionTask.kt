/*
 * Runs one detection algorithm on one bitmap, times it and reports to the callback.
 */
package detection

import common.DetectionResult
import tasks.Task
import android.graphics.Bitmap
import algorithms.DetectionAlgorithm

class DetectionTask(
    private val algorithm: DetectionAlgorithm,
    private val image: Bitmap,
    private val callback: TaskFinishedListener
) : Task(1) {

    override fun execute() {
        val startTime = System.currentTimeMillis()
        // runCatching turns any throwable from detect into null, so the callback still runs and
        // receives null instead of an exception.
        val isDetected =  runCatching { algorithm.detect(image) }.getOrNull()

        val result = isDetected?.let {
            DetectionResult(
                detected = it,
                algorithmName = algorithm.name,
                duration = System.currentTimeMillis() - startTime
            )
        }
        // The callback is invoked on every run. A null result marks a failed detection, and
        // duration is measured only on success.
        this.callback.invoke(this, result)
    }
}
