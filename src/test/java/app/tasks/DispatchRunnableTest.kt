/*
 * Exercises DispatchRunnable, whose run performs the step a kind number selects on a captured
 * target, together with components that post such runnables to the main handler. Tests drive real
 * meters, players, receivers and counters, then idle the Robolectric main looper so posted work
 * runs before the assertions. Cases cover bandwidth resets on network change, noisy-audio pauses
 * and player messages, release events and request timeouts, counter-gated sink, codec and
 * lifecycle steps, and many kinds posted together, where one throwing kind does not stop later
 * ones.
 */
package app.tasks

import analytics.*
import android.content.Intent
import android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY
import android.os.*
import android.telephony.TelephonyManager
import android.view.View
import androidx.lifecycle.*
import bandwidth.*
import common.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import player.*
import sink.SinkRenderer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val handler = Handler(Looper.getMainLooper())
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Runs synchronously on the test thread instead of posting.
     */
    private fun run(target: Any, kind: Int) = DispatchRunnable(target, kind).run()

    @Test
    fun networkTypeChangeRestartsEstimateOnce() {
        shadowOf(ctx.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("de")
        val log = mutableListOf<Any?>()
        val monitor = NetworkTypeNotifier.Monitor(handler)
        // The first meter has a context and does not reset; the second has no context and resets.
        val listeners = listOf(false, true).map { reset ->
            MeterListener(BandwidthTracker(ctx.takeIf { !reset }, reset, { c, t -> t * 10L + c!!.length }) { e, b, est -> log += "$e $b $est" }
                .apply { sampleBytes = 7; percentile.samples += 1 }).also(monitor::register)
        }
        monitor.onNetworkTypeChanged(2); idle()
        monitor.onNetworkTypeChanged(1); idle()
        listeners.forEach { with(it.meter) { log.add(listOf(countryCode, networkType, sampleBytes, percentile.samples.size)) } }
        // Two estimates of 22 are logged and none for type 1; both meters end with zero sample
        // bytes and no samples, the first on type 2 with "DE" and the second on type 1 with "US".
        assertEquals(listOf("0 7 22", "0 7 22", listOf("DE", 2, 0L, 0), listOf("US", 1, 0L, 0)), log)
    }

    @Test
    fun playerJobs() {
        val player = PlayerCore(ctx, ThreadPoster(handler))
        val receiver = NoisyAudioReceiver(ComponentListener(player), handler)
        player.setPlayState(0, true)
        receiver.setEnabled(ctx, true)
        // The noisy broadcast pauses playback with reason 3.
        ctx.sendBroadcast(Intent(ACTION_AUDIO_BECOMING_NOISY)); idle()
        assertEquals(false to 3, player.playWhenReady to player.playStateReason)
        receiver.setEnabled(ctx, false); idle()
        assertTrue(shadowOf(ctx).registeredReceivers.none { it.broadcastReceiver === receiver })

        val ok = PendingMessage(player, 1, true)
        // The engine delivers on its own thread, and blockUntilDelivered waits for that delivery
        // and returns true.
        PlaybackEngine { Thread(it).start() }.sendMessage(ok)
        assertTrue(ok.blockUntilDelivered() && player.playWhenReady)
        run(receiver, 4)
        assertTrue(player.playWhenReady)
        val bad = PendingMessage(player, 9, null)
        // With inline delivery, the failure for message type 9 arrives as a
        // PlaybackFailureException inside a RuntimeException, yet the message is still marked
        // delivered, so waiting on it returns.
        val e = assertThrows(RuntimeException::class.java) { PlaybackEngine { it.run() }.sendMessage(bad) }
        assertTrue(e.cause is PlaybackFailureException && bad.blockUntilDelivered())

        // Kind 5 posts the audio session state, so a consumer added before idling receives the
        // current value exactly once.
        run(player, 5)
        val seen = mutableListOf<Any?>()
        player.audioSessionState.consumers += { seen += it }
        idle()
        assertEquals(listOf(player.audioSessionState.value as Int), seen)
    }

    @Test
    fun releaseAndTimeouts() {
        val dispatcher = AnalyticsDispatcher()
        val log = mutableListOf<Any?>()
        dispatcher.listeners.add(object : AnalyticsDispatcher.Listener {
            override fun onPlayerReleased(eventTime: AnalyticsDispatcher.EventTime) { log += 1028 }
        })
        run(dispatcher, 7)
        // After kind 7 has run, event 1028 reaches onPlayerReleased once.
        dispatcher.sendEvent(dispatcher.currentEventTime(), 1028, EventInvoker(29))
        // This call is never finished, so advancing 2 seconds passes its 1000 ms timeout and it
        // fails with the timeout message.
        network.RequestCall(handler, 1000) { r, f -> log += r ?: f!!.cause.message }
        // Finishing before the timeout delivers "ok", and no timeout entry follows for this call.
        network.RequestCall(handler, 1000) { r, _ -> log += r }.finish(false, "ok", null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf(1028, "ok", "NetworkRequest timeout reached"), log)
    }

    @Test
    fun countersGateSinkCodecAndLifecycleSteps() {
        val sink = SinkRenderer().sink
        // 299,999 does not time the sink out; 300,000 does and resets the idle duration to 0.
        val timedOut = listOf(299_999L, 300_000L).map { sink.idleDuration = it; run(sink, 10); (sink.listener.owner as SinkRenderer).timedOut }
        assertEquals(listOf(false, true, 0L), timedOut + sink.idleDuration)

        var finished = 0
        val codec = codec.CodecCallback { finished++ }.apply { pendingCount = 2 }
        repeat(3) { run(codec, 19) }
        codec.shutDown = true
        run(codec, 19)
        // Three runs from a pending count of 2 fire the callback once; after the shut-down run the
        // count is -1 and an error is recorded.
        assertEquals(listOf(1, -1L, true), listOf(finished, codec.pendingCount, codec.pendingError != null))

        // Runs kind 23 on a new owner with the given counters and flags and returns the events
        // sent followed by the final stopSent.
        fun lifecycle(started: Int, resumed: Int, pauseSent: Boolean) = ProcessLifecycleOwner().run {
            startedCounter = started; resumedCounter = resumed; this.pauseSent = pauseSent; stopSent = false
            val sent = mutableListOf<Any>()
            registry.observers += { sent += it }
            run(this, 23)
            sent + stopSent
        }
        // With both counters at 0, pause then stop are sent; a started count of 1 blocks the stop,
        // and an already sent pause leaves only the stop.
        assertEquals(listOf(Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP, true), lifecycle(0, 0, false))
        assertEquals(listOf(Lifecycle.Event.ON_PAUSE, false), lifecycle(1, 0, false))
        assertEquals(listOf(Lifecycle.Event.ON_STOP, true), lifecycle(0, 1, true))
    }

    @Test
    fun otherKindsCallTheirTargetAndReportFailures() {
        val ran = mutableListOf<Int>()
        fun step(k: Int) = Runnable { ran += k }
        val views = arrayListOf(View(ctx))
        val pie = widgets.PieView(ctx)
        val message = com.applovin.impl.communicator.CommunicatorMessageImpl("t")
        com.applovin.impl.communicator.MessagingServiceImpl.subscribers += { if (it === message) ran += 26 }
        val fullscreen = Robolectric.setupActivity(com.applovin.adview.AppLovinFullscreenActivity::class.java)
        val player = Robolectric.setupActivity(io.bidmachine.nativead.view.VideoPlayerActivity::class.java)
        // Flag 128 is set so kind 20 can be seen clearing it.
        player.window.addFlags(128)
        val targets = mapOf(0 to com.vungle.ads.internal.w2(step(0)), 2 to com.vungle.ads.internal.load.g_2(step(2)),
            9 to com.vungle.ads.internal.omsdk.c_2(step(9)), 11 to widgets.StateController { if (!it) ran += 11 },
            12 to widgets.Refresher { ran += 12 }, 13 to pie, 14 to com.vungle.ads.internal.session.b_2(step(14)),
            16 to com.vungle.ads.internal.ui.z_2 { if (it) ran += 16 }, 17 to com.vungle.ads.internal.ui.view.g_2(step(17)),
            18 to { ran += 18 }, 20 to player, 21 to views, 22 to androidx.fragment.app.Fragment(step(22)), 25 to fullscreen, 26 to message,
            27 to com.applovin.impl.sdk.b_2(step(27)), 28 to com.applovin.impl.sdk.g_2(step(28)),
            24 to jobs.PendingJob { ran += 24; throw Exception() }, 40 to com.applovin.impl.sdk.network.b_2(step(40)))
        // The map keeps insertion order, so kind 40 is posted after the throwing kind 24 and still
        // runs.
        targets.forEach { (kind, target) -> handler.post(DispatchRunnable(target, kind)) }
        pages.PageController(handler) { ran += 15 }.startLoading(0)
        idle()
        // Every posted kind recorded its step except 13, 20, 21 and 25, whose effects are checked
        // below; 15 comes from the page controller's own post.
        assertEquals(targets.keys - setOf(13, 20, 21, 25) + 15, ran.toSet())
        assertTrue(shadowOf(pie).wasInvalidated() && fullscreen.isFinishing && views[0].visibility == View.INVISIBLE)
        assertEquals(0, player.window.attributes.flags and 128)
    }
}
