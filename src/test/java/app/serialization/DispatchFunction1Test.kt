/*
 * Exercises DispatchFunction1, which pairs a captured target with a kind number and, on invoke,
 * passes its single argument to the action that kind selects. The detector test routes results
 * from an AdSession listener into a blocking queue and records which threads ran detection, so
 * asynchronous checks can be awaited with timeouts. The other tests cover futures bridged from
 * coroutine Jobs, descriptor text, dialog actions, a media cache, a file counter, stream sessions,
 * ad responses and replay segments.
 */
package app.serialization

import android.content.ClipboardManager
import android.graphics.Bitmap
import creative.*
import creative.CreativeResult.*
import detection.BrokenCreativeDetector
import java.io.*
import java.util.concurrent.*
import kotlinx.coroutines.Job
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import serializers.*

@RunWith(RobolectricTestRunner::class)
class DispatchFunction1Test {
    // Filled by the session's detection listener and polled with a timeout, because the first
    // detector reports from worker threads.
    private val results = LinkedBlockingQueue<CreativeValidation>()
    private val session = controller.AdSession().apply { detectionListener = controller.AdSession.DetectionListener { results += it } }
    private val ok = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
    private val bad = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
    private val workers = LinkedBlockingQueue<Thread>()

    // All detectors share the session and one algorithm; only sets two config flags together and
    // mode sets the result kind.
    private fun detector(only: Boolean, mode: CreativeResult) = BrokenCreativeDetector("d", null,
        BrokenCreativeDetector.Config(0.7, only, only, mode), BrokenCreativeDetector.Notifier(session),
        listOf(object : algorithms.DetectionAlgorithm {
            override val name = "blank"
            // Flags only the very bad instance and records the calling thread so the test can join
            // the workers.
            override fun detect(image: Bitmap) = (image === bad).also { workers += Thread.currentThread() }
        }))

    @Test
    fun detectorBatchIsScoredAndReported() {
        val d = detector(false, ValidCreative)
        // ok covers area 3.0 and bad covers 1.0; detection runs off the caller's thread.
        d.check(listOf(CreativeCheck.Area(ok, 3.0), CreativeCheck.Area(bad, 1.0)))
        assertEquals(1.0, results.poll(5, TimeUnit.SECONDS)!!.score, 0.0)
        // Joining both detection threads makes sure collecting has been cleared before it is read.
        repeat(2) { workers.poll(5, TimeUnit.SECONDS)!!.join(5000) }
        assertFalse(d.collecting.get())
        // pass flags area 3.0 against 1.0 unflagged, while fail flags 1.0 against 1.0.
        val (pass, fail) = listOf(3.0, 1.0).map { listOf(CreativeCheck(CreativeCheck.Area(ok, it), true), CreativeCheck(CreativeCheck.Area(ok, 1.0), false)) }
        val b = detector(false, BrokenCreative)
        for (c in listOf(pass, pass, fail)) DispatchFunction1(b, 16).invoke(c)
        // Three calls give two reports, 1.0 and then 0.0, so only one of the two identical pass
        // batches is reported, and collecting ends false.
        assertEquals(listOf(1.0, 0.0, false), results.map { it.score } + b.collecting.get())
        val a = detector(true, Always)
        DispatchFunction1(a, 16).invoke(fail)
        a.visible = false
        DispatchFunction1(a, 16).invoke(pass)
        a.visible = true
        session.state.released.set(true)
        DispatchFunction1(a, 16).invoke(pass)
        // The queue still holds only b's two reports, so a adds none across fail, pass while
        // invisible and pass after release; it keeps one repeated result and stays collecting.
        assertEquals(listOf(2, 1, true), listOf(results.size, a.repeatedResults.size, a.collecting.get()))
    }

    @Test
    fun futureMirrorsTheJobsEnd() {
        val jobs = listOf(Job(), Job())
        val fs = jobs.map { futures.FutureBridge(it).future }
        jobs[0].completeExceptionally(RuntimeException("w", IOException("cause")))
        jobs[1].cancel()
        // The ExecutionException carries the inner IOException, not the RuntimeException the job
        // failed with.
        assertEquals("cause", assertThrows(ExecutionException::class.java) { fs[0].get() }.cause!!.message)
        // Cancelling the job cancels the future.
        assertTrue(fs[1].isCancelled)
    }

    @Test
    fun descriptorsListTheirElements() {
        val u = ObjectSerializer()
        // Descriptor text lists each element as "name: serial name" in parentheses after the
        // descriptor's own name.
        assertEquals("kotlin.Triple(first: kotlin.Unit, second: kotlin.Unit, third: kotlin.Unit)", TripleSerializer(u, u, u).descriptor.toString())
        assertEquals("kotlinx.serialization.Polymorphic(type: kotlin.String, value: kotlinx.serialization.Polymorphic<String>)",
            polymorphic.BaseTypeSerializer(polymorphic.BaseTypeSerializer.BaseClass(String::class.java)).descriptor.toString())
        val g = GeneratedDescriptor("G", arrayOf("x"), arrayOf(u.descriptor))
        assertEquals("G(x: kotlin.Unit)", g.toString())
        // Kind 2 looks up an element by index, so index 1 of a one-element descriptor is out of
        // range.
        assertThrows(IndexOutOfBoundsException::class.java) { DispatchFunction1(g, 2).invoke(1) }
    }

    @Test
    fun dialogActionsOpenOrCopyTheirValue() {
        val app = getApplication()
        val f = DispatchFunction1(widgets.ActionsDialog(app), 4)
        for ((v, t) in DialogAction.Type.entries.withIndex()) f.invoke(DialogAction("v$v", t))
        // The entry at index 1 starts an activity with its value as data and index 2 copies its
        // value to the clipboard; no other activity is started.
        assertEquals("v1", shadowOf(app).nextStartedActivity.dataString)
        assertEquals("v2", (app.getSystemService("clipboard") as ClipboardManager).primaryClip!!.getItemAt(0).text)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun filesStreamsAndEvents() {
        val dir = File(getApplication().cacheDir, "m").apply { mkdirs() }
        // The cache file is named by the key's hash in hex: "u".hashCode() is 117, so the file is
        // "75".
        val file = File(dir, Integer.toHexString("u".hashCode())).apply { writeText("x") }
        // Kind 7 returns the key paired with its cached file when that file exists, and null
        // otherwise.
        assertEquals(listOf("u" to file, null), listOf("u", "w").map { DispatchFunction1(media.MediaCache(dir), 7).invoke(it) })
        val n = kotlin.jvm.internal.Ref.IntRef()
        // Kind 9 returns false for the directory and true for the file, and the IntRef counts one
        // for the file.
        assertEquals(listOf(false, true, 1), listOf(dir, file).map { DispatchFunction1(n, 9).invoke(it) } + n.element)
        var closed = 0
        val s = streams.StreamSession { streams.StreamResource { closed++ } }
        // Given an IOException, then the lazy resource is forced, then null: together these close
        // the resource once and leave one output entry.
        DispatchFunction1(s, 10).invoke(IOException())
        s.resource.value
        DispatchFunction1(s, 10).invoke(null)
        assertEquals(listOf(1, 1), listOf(closed, s.output.size))
        val r = listOf(io.bidmachine.AdResponse(), io.bidmachine.AdResponse())
        // Kind 13 marks only the first response finished; the second gets no event.
        r.forEach(DispatchFunction1(io.bidmachine.AdResponseAdProcessCallback(), 13)::invoke)
        assertEquals(listOf(1, 0), r.map { it.finishedEvents.size })
    }

    @Test
    fun replaySegmentsAndViewKeys() {
        val replay = io.sentry.android.replay.ReplayIntegration(io.sentry.SentryOptions())
        // A date sent before any capture strategy is attached has no effect.
        DispatchFunction1(replay, 14).invoke(java.util.Date(5))
        val capture = io.sentry.android.replay.capture.BaseCaptureStrategy(replay.options).also { replay.m = it }
        DispatchFunction1(replay, 14).invoke(java.util.Date(7))
        // Once a strategy is attached, kind 14 records the given date as its start.
        assertEquals(1 to java.util.Date(7), capture.i() to capture.start)
        val view = android.view.View(getApplication()).apply { tag = "k" }
        // Kind 11 matches an entry's view by tag: tag "k" matches the list ["k"] but not ["x"].
        assertEquals(listOf(true, false), listOf("k", "x").map { DispatchFunction1(listOf(it), 11).invoke(mapOf(1 to view).entries.first()) })
    }
}
