/*
 * Holds a show-offline flag and maps tracked events to their URL lists.
 */
package config

import io.bidmachine.TrackEventType
import io.bidmachine.protobuf.Event

object RemoteConfig {
    @JvmField
    var showWithoutInternet: Boolean = false

    @JvmStatic
    fun putEvents(target: MutableMap<TrackEventType, Any>, events: List<Event>) {
        for (event in events) {
            // Unknown type names are skipped, and a later duplicate type overwrites an earlier
            // one.
            val type = TrackEventType.entries.firstOrNull { it.name == event.getType() } ?: continue
            target[type] = event.getUrlList()
        }
    }
}
