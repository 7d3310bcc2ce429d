/*
 * Tests, under Robolectric, the detection run that hands one bitmap to several algorithms.
 * TaskManager is expected to call back exactly once, with one result for each algorithm that
 * returned; an algorithm that threw is left out. Every detect call should run on a thread named
 * BrokenCreativeDetectorTaskManager, and the manager's task list should be empty afterwards. A
 * cancel before the algorithms finish must stop the callback. BrokenCreativeDetector must still
 * report a visible check after an earlier check that ran while it was hidden.
 */
package detection

import algorithms.DetectionAlgorithm
import android.graphics.Bitmap
import common.DetectionResult
import creative.CreativeCheck
import creative.CreativeResult
import creative.CreativeValidation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DetectionTaskTest {

    /**
     * A small blank bitmap is enough, since the fake algorithms never read its pixels.
     */
    private val image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
    /**
     * Shared by every fake algorithm: each detect call appends its thread's name here. A
     * concurrent list is used because worker threads append while the test thread reads.
     */
    private val threads = CopyOnWriteArrayList<String>()

    /**
     * The fake records the calling thread before evaluating answer, so an algorithm that throws is
     * still recorded.
     */
    private fun algorithm(name: String, answer: () -> Boolean) = object : DetectionAlgorithm {
        override val name = name
        override fun detect(image: Bitmap): Boolean {
            threads += Thread.currentThread().name
            return answer()
        }
    }

    @Test
    fun runCollectsOneResultPerAnsweringAlgorithmAndFinishesOnce() {
        val calls = CopyOnWriteArrayList<List<DetectionResult>>()
        val done = CountDownLatch(1)
        // The callback stores a copy of the list it is given, so later changes to that list cannot
        // alter what the test checks.
        val manager = TaskManager(
            listOf(algorithm("blank") { true }, algorithm("broken") { error("no pixels") }, algorithm("grid") { false })
        ) { calls += it.toList(); done.countDown() }

        manager.start(image)

        assertTrue(done.await(5, TimeUnit.SECONDS))
        // Waits a little after the latch, so that a second, unwanted callback would have time to
        // land in calls.
        Thread.sleep(50)
        assertEquals(1, calls.size)
        // broken threw, so only blank and grid appear, each with the value its lambda returned.
        assertEquals(mapOf("blank" to true, "grid" to false), calls[0].associate { it.algorithmName to it.detected })
        // All three detect calls, the throwing one included, ran on threads with this one name.
        assertEquals(listOf("BrokenCreativeDetectorTaskManager"), threads.distinct())
        assertTrue(manager.tasks.isEmpty())
    }

    @Test
    fun cancelledRunNeverFinishes() {
        val release = CountDownLatch(1)
        val finished = CountDownLatch(1)
        // The slow algorithm blocks until release, which is counted down only after cancel.
        val manager = TaskManager(listOf(algorithm("slow") { release.await(); true })) { finished.countDown() }

        manager.start(image)
        manager.cancel()
        release.countDown()

        // Even though the algorithm is released and finishes after cancel, the finish callback
        // must not fire within 300 ms.
        assertFalse(finished.await(300, TimeUnit.MILLISECONDS))
    }

    @Test
    fun detectorRunsAgainAfterABatchThatEndedHidden() {
        val results = LinkedBlockingQueue<CreativeValidation>()
        // Validations reported by the detector arrive through this session's listener.
        val session = controller.AdSession().apply { detectionListener = controller.AdSession.DetectionListener { results += it } }
        val workers = LinkedBlockingQueue<Thread>()
        // The algorithm hands over its worker thread, so the test can wait for the hidden batch to
        // end.
        val detector = BrokenCreativeDetector("d", null, BrokenCreativeDetector.Config(0.5, false, true, CreativeResult.Always),
            BrokenCreativeDetector.Notifier(session), listOf(algorithm("blank") { workers += Thread.currentThread(); false }))
        val areas = listOf(CreativeCheck.Area(image, 1.0))

        detector.visible = false
        detector.check(areas)
        // Joins the worker that ran the hidden batch, so the second check starts only after the
        // first has fully ended.
        workers.poll(5, TimeUnit.SECONDS)!!.join(5000)
        detector.visible = true
        detector.check(areas)

        // The batch run while visible is reported with a score of 1.0.
        assertEquals(1.0, results.poll(5, TimeUnit.SECONDS)!!.score, 0.0)
    }
}
