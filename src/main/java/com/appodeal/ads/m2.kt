package com.appodeal.ads

object m2 {
    @JvmField var childDirected = false
    @JvmField var e = false

    @JvmStatic
    fun i() = childDirected
}
