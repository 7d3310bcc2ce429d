package com.appodeal.ads.storage

class a_2(@JvmField val a: Preferences = Preferences()) {
    companion object {
        @JvmField
        val b = a_2()
    }
}
