/*
 * Passes an ad view's viewability, show, off-screen and expiry events to one listener.
 */
package app.bridge

import common.EventDetails
import events.ViewabilityEvent
import phases.AdState

class AdViewController(@JvmField val logger: String, private val listener: Listener) {
    interface Listener {
        fun onViewabilityEvent(event: ViewabilityEvent?, details: EventDetails?)
        fun onShown(viewable: Boolean)
        fun onOutOfScreen()
        fun onExpired()
    }

    @JvmField val state = AdState()

    fun handleViewabilityEvent(event: ViewabilityEvent?, details: EventDetails?) = listener.onViewabilityEvent(event, details)

    fun markShown(flag: Boolean) {
        // Set before the listener runs, so onShown already sees it, and set to true whatever flag
        // says.
        state.shown.set(true)
        listener.onShown(flag)
    }

    fun onOutOfScreen() = listener.onOutOfScreen()

    fun notifyAdExpired() = listener.onExpired()
}
