package com.appodeal.ads

import app.bridge.UnifiedAdapter
import com.appodeal.ads.storage.PreferencesFile
import com.appodeal.ads.utils.session.SessionState
import com.appodeal.ads.utils.session.SessionStorageInteractor
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Saves the sessions state: app session, current session as the saved one, and the session list. */
class SessionStateSaver(private val storage: SessionStorageInteractor, private val state: SessionState, completion: Continuation<*>?, kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val (app, current, sessions) = state
        UnifiedAdapter(storage.b.b).saveSessions(sessions)
        storage.b.b.a.a(PreferencesFile.Default).edit()
            .putLong("session_id", app.a.toLong()).putLong("app_uptime", app.b).putLong("app_uptime_m", app.c)
            .putString("session_uuid", current.b).putLong("session_start_ts", current.c)
            .putLong("session_start_ts_m", current.d).putLong("session_uptime", current.e)
            .putLong("session_uptime_m", current.f).apply()
    }
}
