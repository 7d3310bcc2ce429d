/*
 * Re-runs the tracker's visibility check each time the view it listens to is attached to or
 * detached from a window.
 */
package visibility

import android.view.View

class TrackerAttachListener(private val tracker: VisibilityTracker, kind: Int) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) = tracker.check()

    override fun onViewDetachedFromWindow(v: View) = tracker.check()
}
