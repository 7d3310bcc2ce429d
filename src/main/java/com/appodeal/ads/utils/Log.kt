/*
 * Writes warnings and debug lines under the "Ads" tag; debug lines take the form "[tag] action:
 * message".
 */
package com.appodeal.ads.utils

object Log {
    @JvmStatic
    fun log(e: Throwable?) {
        android.util.Log.w("Ads", null, e)
    }

    @JvmStatic
    fun debug(tag: String, action: String, message: String) {
        android.util.Log.d("Ads", "[$tag] $action: $message")
    }

    enum class LogLevel { none, debug, verbose }
}
