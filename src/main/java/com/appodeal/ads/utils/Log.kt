package com.appodeal.ads.utils

object Log {
    @JvmStatic
    fun log(e: Throwable?) {
        android.util.Log.w("Ads", null, e)
    }

    enum class LogLevel { none, debug, verbose }
}
