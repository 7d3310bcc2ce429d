package com.appodeal.ads

object b2_2 {
    @JvmField var testMode = false

    @JvmStatic
    fun b(): Boolean = testMode
}
