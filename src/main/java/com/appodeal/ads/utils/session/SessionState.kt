package com.appodeal.ads.utils.session

/** The sessions state: app session, current session, earlier sessions. */
data class SessionState(@JvmField val appSession: AppSession, @JvmField val currentSession: Session, @JvmField val previousSessions: List<Session>) {
    fun appUptimeM() = appSession.appUptimeM
}
