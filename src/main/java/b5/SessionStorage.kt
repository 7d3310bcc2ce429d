/*
 * Holds a key-value store and parses session JSON by delegating to UnifiedAdapter.parseSession.
 */
package b5

import app.bridge.UnifiedAdapter
import org.json.JSONObject

class SessionStorage(@JvmField val keyValueStorage: com.appodeal.ads.storage.KeyValueStorage) {

    companion object {
        @JvmStatic
        fun parseSession(json: JSONObject) = UnifiedAdapter.parseSession(json)
    }
}
