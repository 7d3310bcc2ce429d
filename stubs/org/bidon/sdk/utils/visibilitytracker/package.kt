// Stands in for the mediation SDK's view visibility tracker.
package org.bidon.sdk.utils.visibilitytracker

class VisibilityTracker(private val onPreDraw: () -> Boolean) {
    companion object {
        @JvmStatic
        fun a(tracker: VisibilityTracker) = tracker.onPreDraw()

        @JvmStatic
        fun b(tracker: VisibilityTracker) = android.os.Handler(android.os.Looper.getMainLooper())
    }
}
