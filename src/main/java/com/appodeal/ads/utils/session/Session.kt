package com.appodeal.ads.utils.session

/** One session: id, uuid, start ts and ts "m", uptime and uptime "m", then three more stamps. */
data class Session(
    @JvmField val a: Long, @JvmField val b: String, @JvmField val c: Long, @JvmField val d: Long, @JvmField val e: Long,
    @JvmField val f: Long, @JvmField val g: Long, @JvmField val h: Long, @JvmField val i: Long,
) {
    constructor(a: Int, b: String, c: Long, d: Long, e: Long, f: Long, g: Long, h: Long, i: Long) :
        this(a.toLong(), b, c, d, e, f, g, h, i)
}
