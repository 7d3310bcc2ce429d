package com.appodeal.ads.utils.session

/** One ad session: id, uuid, start times (wall clock, elapsed), uptimes, then three counters. */
class b_2(
    @JvmField val a: Int,
    @JvmField val b: String?,
    @JvmField val c: Long,
    @JvmField val d: Long,
    @JvmField val e: Long,
    @JvmField val f: Long,
    @JvmField val g: Long,
    @JvmField val h: Long,
    @JvmField val i: Long,
) {
    constructor(b: String?) : this(0, b, 0, 0, 0, 0, 0, 0, 0)
}
