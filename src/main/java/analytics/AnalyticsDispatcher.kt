/*
 * Stamps events with SystemClock.elapsedRealtime and an optional period, then walks the listener
 * set, letting an invoker or action pick each listener's callback; releasing the set clears it and
 * ignores later adds.
 */
package analytics

import android.os.SystemClock
import player.PlayerCounters
import source.PeriodKey
import java.util.concurrent.CopyOnWriteArraySet

/** Hands player analytics events to its listeners until they are released. */
class AnalyticsDispatcher {
    class EventTime(@JvmField val realtimeMs: Long, @JvmField val period: PeriodKey? = null)

    class PeriodTracker {
        @Volatile var currentPeriod: PeriodKey? = null
    }

    interface Listener {
        fun onEvent(eventTime: EventTime, eventId: Int) {}
        fun onPlayerReleased(eventTime: EventTime) {}
        fun onPlayerCounters(eventTime: EventTime, counters: PlayerCounters) {}
    }

    class ListenerSet : Iterable<Listener> {
        /**
         * Copy-on-write, so a listener can be added or the set released during dispatch while the
         * loop keeps its snapshot, and adding one listener twice keeps one copy.
         */
        private val items = CopyOnWriteArraySet<Listener>()
        @Volatile private var released = false

        fun add(listener: Listener) {
            if (!released) items.add(listener)
        }

        override fun iterator() = items.iterator()

        fun release() {
            released = true
            items.clear()
        }
    }

    @JvmField val listeners = ListenerSet()
    @JvmField val periodTracker = PeriodTracker()

    fun currentEventTime() = EventTime(SystemClock.elapsedRealtime())

    fun sendEvent(eventTime: EventTime, eventId: Int, invoker: EventInvoker) =
        listeners.forEach { invoker.invoke(it, eventTime, eventId) }

    fun createEventTime(period: PeriodKey) = EventTime(SystemClock.elapsedRealtime(), period)

    /**
     * eventTime and eventId are not passed on; the action uses the event time it was built with.
     */
    fun reportEvent(eventTime: EventTime, eventId: Int, action: AnalyticsEventAction) = listeners.forEach(action)
}
