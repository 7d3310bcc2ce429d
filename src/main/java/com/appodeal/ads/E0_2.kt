package com.appodeal.ads

import org.json.JSONObject

object E0_2 {
    private val token = JSONObject()

    @JvmStatic
    fun f(): JSONObject = token

    @JvmField
    val c = Q8.d_2.R { com.appodeal.ads.storage.c_2() }
}
