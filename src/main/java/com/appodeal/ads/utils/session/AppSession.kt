package com.appodeal.ads.utils.session

/** The app session: id, app uptime, app uptime "m", first launch time. */
data class AppSession(@JvmField val a: Int, @JvmField val b: Long, @JvmField val c: Long, @JvmField val d: Long) {
    companion object {
        /** copy with defaults: a set mask bit keeps the original's value. */
        @JvmStatic
        fun a(original: AppSession, a: Int, b: Long, c: Long, mask: Int) = original.copy(
            if (mask and 1 != 0) original.a else a,
            if (mask and 2 != 0) original.b else b,
            if (mask and 4 != 0) original.c else c,
        )
    }
}
