/*
 * Declares callbacks for viewability updates, a shown notice, single viewability events and
 * on-screen changes.
 */
package viewability

import common.EventDetails
import events.ViewabilityEvent

interface ViewabilityListener {
    fun onViewabilityUpdate(event: ViewabilityEvent?, details: EventDetails?)
    fun onViewabilityShown()
    fun onViewabilityEvent(event: ViewabilityEvent?)
    fun onScreenChange(z: Boolean)
}
