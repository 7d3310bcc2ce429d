package com.appodeal.ads

object RegulationFlags {
    @JvmField var childDirected = false
    @JvmField var e = false

    @JvmStatic
    fun i() = childDirected
}
