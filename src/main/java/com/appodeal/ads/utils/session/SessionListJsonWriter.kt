package com.appodeal.ads.utils.session

import org.json.JSONArray
import org.json.JSONObject

class SessionListJsonWriter(private val list: List<*>?, private val owner: app.bridge.UnifiedAdapter) : (JSONArray) -> Unit {
    override fun invoke(array: JSONArray) {
        list?.forEach {
            val s = it as Session
            array.put(
                JSONObject().put("session_uuid", s.b).put("session_id", s.a)
                    .put("session_start_ts", s.c).put("session_start_ts_m", s.d)
                    .put("session_uptime", s.e).put("session_uptime_m", s.f)
            )
        }
    }
}
