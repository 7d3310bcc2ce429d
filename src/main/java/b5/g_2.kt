package b5

import com.appodeal.ads.utils.session.b_2
import org.json.JSONObject

class g_2(@JvmField val b: com.appodeal.ads.storage.a_2) {
    companion object {
        /** One stored session; null when a key is missing or mistyped. */
        @JvmStatic
        fun J(json: JSONObject): b_2? = runCatching {
            b_2(
                json.getInt("session_id"), json.getString("session_uuid"), json.getLong("session_start_ts"),
                json.getLong("session_start_ts_m"), json.getLong("session_uptime"), json.getLong("session_uptime_m"), 0, 0, 0,
            )
        }.getOrNull()
    }
}
