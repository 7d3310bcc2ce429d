/*
 * Keeps one shared holder built around a new SessionManager.
 */
package com.appodeal.ads.utils.session

class SessionManagerHolder(@JvmField val sessionManager: SessionManager) {

    companion object {
        @JvmField
        val instance = SessionManagerHolder(SessionManager())
    }
}
