package com.appodeal.ads.utils.session

/** One session: id, uuid, start ts and ts "m", uptime and uptime "m", then three more stamps. */
data class Session(
    @JvmField val sessionId: Long, @JvmField val sessionUuid: String, @JvmField val sessionStartTs: Long,
    @JvmField val sessionStartTsM: Long, @JvmField val sessionUptime: Long, @JvmField val sessionUptimeM: Long,
    @JvmField val runStartTs: Long, @JvmField val runStartTsM: Long, @JvmField val i: Long,
) {
    constructor(a: Int, b: String, c: Long, d: Long, e: Long, f: Long, g: Long, h: Long, i: Long) :
        this(a.toLong(), b, c, d, e, f, g, h, i)
}
