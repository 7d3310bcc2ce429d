package visibility

import android.view.View

/** Reports to [listener] whether [view] is on screen, once started and until [stopped]. */
class VisibilityTracker(@JvmField val view: View, private val listener: (Boolean) -> Unit) {
    @JvmField var stopped = false
    @JvmField var started = false
    @JvmField var preDrawListener: TrackerPreDrawListener? = null
    @JvmField var attachListener: TrackerAttachListener? = null

    fun check() {
        if (!stopped) listener(view.isShown)
    }
}
