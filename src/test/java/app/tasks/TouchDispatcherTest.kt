/*
 * Attaches a TouchDispatcher for kinds 0, 1 and 2 to the same view in turn and checks that
 * dispatchTouchEvent returns whatever that kind's target answers.
 */
package app.tasks

import android.view.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class TouchDispatcherTest {
    @Test
    fun touchGoesToTheKindsTarget() {
        val view = View(RuntimeEnvironment.getApplication())
        val event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0)
        // Kind 0's target checks that it got the same view and event, kind 1's returns false, and
        // kind 2's accepts an event at x = 1.
        val answers = listOf(com.vungle.ads.internal.r1_2 { v, e -> v === view && e === event },
            com.vungle.ads.internal.ui.view.k_2 { _, _ -> false }, com.unity3d.ads.adplayer.AndroidWebViewContainer { _, e -> e.x == 1f })
            .mapIndexed { kind, target -> view.setOnTouchListener(TouchDispatcher(target, kind)); view.dispatchTouchEvent(event) }
        assertEquals(listOf(true, false, true), answers)
    }
}
