package com.appodeal.ads.utils.session

/** The app session: id, app uptime, app uptime "m", first launch time. */
data class AppSession(@JvmField val sessionId: Int, @JvmField val appUptime: Long, @JvmField val appUptimeM: Long, @JvmField val firstLaunchTime: Long) {
    companion object {
        /** copy with defaults: a set mask bit keeps the original's value. */
        @JvmStatic
        fun copyWithMask(original: AppSession, a: Int, b: Long, c: Long, mask: Int) = original.copy(
            if (mask and 1 != 0) original.sessionId else a,
            if (mask and 2 != 0) original.appUptime else b,
            if (mask and 4 != 0) original.appUptimeM else c,
        )
    }
}
