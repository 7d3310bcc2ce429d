package com.appodeal.ads.storage

class a_2 {
    companion object {
        @JvmField
        val b = a_2()
    }
}
