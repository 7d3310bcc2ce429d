/*
 * Posts SwitchRunnable ids to the main looper and checks the global step each id triggers. Id 5
 * drains the pending callbacks before the other ids, and the rest of the calls follow posting
 * order. Some ids clear the flag, pause the session and fill the activity's text, and ids 9 and 11
 * later lift that pause.
 */
package app.tasks

import android.os.*
import android.widget.TextView
import com.appodeal.ads.*
import com.appodeal.ads.adapters.bidon.PendingCallbacks
import io.bidmachine.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SwitchRunnableTest {
    /**
     * All ids are posted before one idle, so they run in posting order within a single looper
     * pass.
     */
    private fun post(vararg ids: Int) {
        ids.forEach { Handler(Looper.getMainLooper()).post(SwitchRunnable(it)) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun actions() {
        val calls = mutableListOf<Any>()
        val b = { calls += "b" }
        // The callback adds b only on its first run, so the drain records "a" twice and then "b",
        // and the list ends empty.
        PendingCallbacks.a.value = listOf({ calls += "a"; if (calls.size == 1) PendingCallbacks.a.value += b })
        TestActivityHolder.lines += "ready"
        val text = Robolectric.setupActivity(TestActivity::class.java).findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as TextView
        Y_2.f.set(true)
        com.vungle.ads.internal.AnalyticsClient.onFlush = { calls += 0 }
        com.applovin.impl.t7_2.step = Runnable { calls += 2 }
        AdRequest.onJ = Runnable { calls += 7 }
        AdRequest.onE = Runnable { calls += 8 }
        io.sentry.android.ndk.SentryNdk.step = Runnable { calls += 12 }
        com.mbridge.msdk.config.component.common.util.d_2.step = Runnable { calls += 14 }
        post(5, 0, 1, 2, 3, 4, 6, 7, 8, 10, 12, 13, 14)
        SwitchRunnable(events.EventSource()).run()
        assertEquals(listOf("a", "a", "b", 0, 2, 7, 8, 12, 14), calls)
        assertTrue(PendingCallbacks.a.value.isEmpty() && !Y_2.f.get() && SessionManager.get().paused)
        // The held line "ready" ends up as the activity's text.
        assertEquals("ready", text.text.toString())
        post(9, 11)
        assertFalse(SessionManager.get().paused)
        assertEquals(Process.myTid(), io.sentry.android.core.internal.util.AndroidThreadChecker.mainThreadSystemId)
    }
}
