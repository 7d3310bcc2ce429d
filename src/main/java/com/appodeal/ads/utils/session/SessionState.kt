package com.appodeal.ads.utils.session

/** The sessions state: app session, current session, earlier sessions. */
data class SessionState(@JvmField val a: AppSession, @JvmField val b: Session, @JvmField val c: List<Session>) {
    fun b() = a.c
}
