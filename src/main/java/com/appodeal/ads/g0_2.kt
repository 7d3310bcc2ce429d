package com.appodeal.ads

import com.appodeal.ads.storage.d_2
import com.appodeal.ads.utils.session.SessionStorageInteractor
import com.appodeal.ads.utils.session.c_2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject

/** Saves the sessions state: app session, current session as the saved one, and the session list. */
class g0_2(private val storage: SessionStorageInteractor, private val state: c_2, completion: Continuation<*>?, kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val (app, current, sessions) = state
        val array = JSONArray()
        for (s in sessions) {
            array.put(
                JSONObject().put("session_uuid", s.b).put("session_id", s.a).put("session_start_ts", s.c)
                    .put("session_start_ts_m", s.d).put("session_uptime", s.e).put("session_uptime_m", s.f)
            )
        }
        storage.b.b.a.a(d_2.Default).edit()
            .putLong("session_id", app.a.toLong()).putLong("app_uptime", app.b).putLong("app_uptime_m", app.c)
            .putString("session_uuid", current.b).putLong("session_start_ts", current.c)
            .putLong("session_start_ts_m", current.d).putLong("session_uptime", current.e)
            .putLong("session_uptime_m", current.f).putString("sessions_array", array.toString()).apply()
    }
}
