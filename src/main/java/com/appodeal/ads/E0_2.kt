package com.appodeal.ads

import org.json.JSONObject

object E0_2 {
    private val token = JSONObject()

    @JvmStatic
    fun f(): JSONObject = token

    /** The advertising id once known; the zero id stands for none. */
    @JvmField @Volatile
    var ifa: String? = null

    @JvmStatic
    fun c(b: Boolean): String = ifa ?: "00000000-0000-0000-0000-000000000000"

    @JvmField
    val c = lazy { com.appodeal.ads.storage.c_2() }
}
