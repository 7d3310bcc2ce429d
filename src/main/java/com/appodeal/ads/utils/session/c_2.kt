package com.appodeal.ads.utils.session

/** The sessions state: app session, current session, earlier sessions. */
data class c_2(@JvmField val a: a_2, @JvmField val b: b_2, @JvmField val c: List<b_2>) {
    fun b() = a.c
}
