/*
 * Keeps the application context in one shared instance; getApplicationContext throws
 * NullPointerException if application was never set.
 */
package com.appodeal.ads.context

import android.content.Context

class ContextHolder {
    @JvmField
    var application: Context? = null

    val b: Context? get() = application

    fun getApplicationContext(): Context = application!!.applicationContext

    companion object {
        @JvmField
        val instance = ContextHolder()
    }
}
