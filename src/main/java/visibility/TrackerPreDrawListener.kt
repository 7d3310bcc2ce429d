/*
 * Re-runs the tracker's visibility check before every draw, and returns true so the draw always
 * goes ahead.
 */
package visibility

import android.view.ViewTreeObserver

class TrackerPreDrawListener(private val tracker: VisibilityTracker, kind: Int) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        tracker.check()
        return true
    }
}
