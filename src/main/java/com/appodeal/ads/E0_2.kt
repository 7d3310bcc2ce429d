package com.appodeal.ads

import org.json.JSONObject

object E0_2 {
    private val token = JSONObject()

    @JvmStatic
    fun f(): JSONObject = token
}
