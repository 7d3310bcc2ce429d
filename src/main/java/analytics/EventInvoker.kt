package analytics

/** Calls the listener callback that [kind] names; 29 is the player-released callback. */
class EventInvoker(private val kind: Int) {
    fun invoke(listener: AnalyticsDispatcher.Listener, eventTime: AnalyticsDispatcher.EventTime, eventId: Int) =
        if (kind == 29) listener.onPlayerReleased(eventTime) else listener.onEvent(eventTime, eventId)
}
