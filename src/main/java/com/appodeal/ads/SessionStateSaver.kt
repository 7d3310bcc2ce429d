/*
 * Persists a SessionState when invoked: the session list is saved first, then the app and current
 * session values are written to the default preferences file.
 */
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
        // Destructures the state into app, current session and session list, so it relies on
        // SessionState's component order.
        val (app, current, sessions) = state
        UnifiedAdapter(storage.b.keyValueStorage).saveSessions(sessions)
        // apply() queues the write in the background, so the values may not be on disk when invoke
        // returns; session_id is stored widened to Long.
        storage.b.keyValueStorage.store.getSharedPreferences(PreferencesFile.Default).edit()
            .putLong("session_id", app.sessionId.toLong()).putLong("app_uptime", app.appUptime).putLong("app_uptime_m", app.appUptimeM)
            .putString("session_uuid", current.sessionUuid).putLong("session_start_ts", current.sessionStartTs)
            .putLong("session_start_ts_m", current.sessionStartTsM).putLong("session_uptime", current.sessionUptime)
            .putLong("session_uptime_m", current.sessionUptimeM).apply()
    }
}
