package com.appodeal.ads.utils.session

class SessionManagerHolder(@JvmField val a: SessionManager) {
    companion object {
        @JvmField
        val b = SessionManagerHolder(SessionManager())
    }
}
