/*
 * Offers one shared instance through its companion; it holds no state.
 */
package com.appodeal.ads.utils.session

class SessionTracker {
    companion object {
        @JvmField
        val instance = SessionTracker()
    }
}
