package com.appodeal.ads.context

class g_2 {
    @JvmField
    val a = ContextHolder.instance

    companion object {
        @JvmField
        val b = g_2()
    }
}
