/*
 * Appends one JSON object to the given array for each session in the list; a null list adds
 * nothing.
 */
package com.appodeal.ads.utils.session

import org.json.JSONArray
import org.json.JSONObject

class SessionListJsonWriter(private val list: List<*>?, private val owner: app.bridge.UnifiedAdapter) : (JSONArray) -> Unit {
    override fun invoke(array: JSONArray) {
        list?.forEach {
            // Every element must be a Session, or the cast throws.
            val s = it as Session
            // Only six fields are written; the run-start stamps and i are left out.
            array.put(
                JSONObject().put("session_uuid", s.sessionUuid).put("session_id", s.sessionId)
                    .put("session_start_ts", s.sessionStartTs).put("session_start_ts_m", s.sessionStartTsM)
                    .put("session_uptime", s.sessionUptime).put("session_uptime_m", s.sessionUptimeM)
            )
        }
    }
}
