/*
 * The monitor records the latest network type and, for each registered notifier, posts a
 * DispatchRunnable to its handler.
 */
package common

import android.os.Handler
import app.tasks.DispatchRunnable
import bandwidth.MeterListener
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/** Tells one weakly held meter listener about network-type changes seen by [monitor]. */
class NetworkTypeNotifier(listener: MeterListener, @JvmField val monitor: Monitor) {
    /**
     * The weak reference lets the listener be collected even while it is registered.
     */
    @JvmField val listenerRef = WeakReference(listener)

    class Monitor(private val handler: Handler) {
        @Volatile var networkType = 0
            private set
        private val notifiers = CopyOnWriteArrayList<NetworkTypeNotifier>()

        fun register(listener: MeterListener) {
            // Every call adds a new notifier, so a listener registered twice is notified twice.
            notifiers.add(NetworkTypeNotifier(listener, this))
        }

        fun onNetworkTypeChanged(type: Int) {
            // networkType already holds the new value by the time the posted tasks run.
            networkType = type
            notifiers.forEach { handler.post(DispatchRunnable(it, 1)) }
        }
    }
}
