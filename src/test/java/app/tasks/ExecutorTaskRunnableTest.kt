/*
 * Runs ExecutorTaskRunnable kinds 0 to 3 on one executor: kind 0 triggers the analytics flush with
 * that executor, and kinds 1, 2 and 3 run its third, first and second steps.
 */
package app.tasks

import com.vungle.ads.internal.AnalyticsClient
import com.vungle.ads.internal.executor.j_2
import org.junit.Assert.assertEquals
import org.junit.Test

class ExecutorTaskRunnableTest {
    @Test
    fun actionsCallTheirExecutorStep() {
        val ran = mutableListOf<String>()
        val executor = j_2({ ran += "a" }, { ran += "b" }, { ran += "c" })
        AnalyticsClient.onFlush = { if (it === executor) ran += "flush" }
        (0..3).forEach { ExecutorTaskRunnable(executor, it).run() }
        assertEquals(listOf("flush", "c", "a", "b"), ran)
    }
}
