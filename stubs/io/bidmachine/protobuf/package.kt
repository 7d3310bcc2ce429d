// Stand-ins for the ad exchange's protobuf messages (init response and its parts).
package io.bidmachine.protobuf

import io.bidmachine.protobuf.sdk.RestrictionMode

class AdExtension {
    class EventConfiguration {
        companion object {
            private val DEFAULT = EventConfiguration()

            @JvmStatic
            fun getDefaultInstance(): EventConfiguration = DEFAULT
        }
    }
}

class Event(private val type: String, private val urls: List<String>) {
    fun getType(): String = type
    fun getUrlList(): List<String> = urls
}

class TokenConfiguration(private val type: String) {
    fun getType(): String = type
}

class AdCachePlacementControl(private val maxCacheSize: Int) {
    fun getMaxCacheSize(): Int = maxCacheSize
}

/** Stands in for a protobuf Value: only string values answer hasStringValue. */
class Value(private val value: Any?) {
    fun hasStringValue(): Boolean = value is String
    fun getStringValue(): String = value as? String ?: ""
}

class Struct(private val fields: Map<String, Value>) {
    fun getFieldsMap(): Map<String, Value> = fields
}

class Extras(private val internal: Struct) {
    fun getInternal(): Struct = internal
}

class InitResponse(
    private val endpoint: String = "",
    private val events: List<Event> = emptyList(),
    private val eventConfiguration: AdExtension.EventConfiguration = AdExtension.EventConfiguration.getDefaultInstance(),
    private val sessionResetAfter: Int = 0,
    private val adRequestTmax: Int = 0,
    private val adNetworksLoadingTimeout: Int = 0,
    private val showWithoutInternet: Boolean = false,
    private val tokenConfigurations: List<TokenConfiguration> = emptyList(),
    private val adCachePlacementControl: Map<String, AdCachePlacementControl> = emptyMap(),
    private val extras: Extras = Extras(Struct(emptyMap())),
    private val restrictionMode: RestrictionMode = RestrictionMode.RESTRICTION_MODE_UNSPECIFIED
) {
    fun getEndpoint(): String = endpoint
    fun getEventList(): List<Event> = events
    fun getEventConfiguration(): AdExtension.EventConfiguration = eventConfiguration
    fun getSessionResetAfter(): Int = sessionResetAfter
    fun getAdRequestTmax(): Int = adRequestTmax
    fun getAdNetworksLoadingTimeout(): Int = adNetworksLoadingTimeout
    fun getShowWithoutInternet(): Boolean = showWithoutInternet
    fun getTokenConfigurationsList(): List<TokenConfiguration> = tokenConfigurations
    fun getAdCachePlacementControlMap(): Map<String, AdCachePlacementControl> = adCachePlacementControl
    fun getExtras(): Extras = extras
    fun getRestrictionMode(): RestrictionMode = restrictionMode
}

class RequestExtension {
    class Builder {
        @JvmField val values = HashMap<String, String>()
    }
}

class Waterfall {
    class Configuration {
        class AdUnit(val adUnitId: String, val price: Double, val payload: String = "")
    }

    class Result {
        class AdUnit {
            enum class Status { STATUS_SUCCESS, STATUS_FAIL, STATUS_SKIPPED }
        }
    }
}
