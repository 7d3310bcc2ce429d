/*
 * Registers PreDrawDispatcher listeners on one ViewTreeObserver and checks each kind's answer
 * through dispatchOnPreDraw, where any listener returning false cancels the frame.
 */
package app.tasks

import android.view.View
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class PreDrawDispatcherTest {
    @Test
    fun kindsAnswerForTheFrame() {
        val observer = View(RuntimeEnvironment.getApplication()).viewTreeObserver
        val seen = mutableListOf<Boolean>()
        // The tracker's listener records the visibility that kind 1 reports.
        val tracker = com.appodeal.ads.utils.ViewVisibilityTracker(View(RuntimeEnvironment.getApplication())) { seen += it }.apply { l = true }
        observer.addOnPreDrawListener(PreDrawDispatcher(tracker, 1))
        observer.addOnPreDrawListener(PreDrawDispatcher(org.bidon.sdk.utils.visibilitytracker.VisibilityTracker { true }, 2))
        assertFalse(observer.dispatchOnPreDraw()) // true cancels the frame
        // Kind 1 reports not visible and leaves l false, and kind 2 lets the frame proceed.
        assertEquals(listOf(false, false), seen + tracker.l)
        // Kind 0 returns its target's false, so the next dispatch cancels the frame.
        observer.addOnPreDrawListener(PreDrawDispatcher(com.vungle.ads.internal.f1_2 { false }, 0))
        assertTrue(observer.dispatchOnPreDraw())
    }
}
