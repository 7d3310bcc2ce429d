package analytics

import player.PlayerCounters

/** Calls the listener callback that [kind] names with [eventTime] and [payload]; 13 is the player-counters callback. */
class AnalyticsEventAction(
    private val eventTime: AnalyticsDispatcher.EventTime,
    private val payload: Any?,
    private val kind: Int,
) : (AnalyticsDispatcher.Listener) -> Unit {
    override fun invoke(listener: AnalyticsDispatcher.Listener) {
        if (kind == 13) listener.onPlayerCounters(eventTime, payload as PlayerCounters)
    }
}
