package b5

import app.bridge.UnifiedAdapter
import org.json.JSONObject

class SessionStorage(@JvmField val b: com.appodeal.ads.storage.KeyValueStorage) {
    companion object {
        @JvmStatic
        fun J(json: JSONObject) = UnifiedAdapter.parseSession(json)
    }
}
