package com.appodeal.ads.context

class ContextProvider {
    @JvmField
    val a = ContextHolder.instance

    companion object {
        @JvmField
        val b = ContextProvider()
    }
}
