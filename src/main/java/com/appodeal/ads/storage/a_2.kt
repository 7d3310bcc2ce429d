package com.appodeal.ads.storage

class a_2(@JvmField val a: o_2 = o_2()) {
    companion object {
        @JvmField
        val b = a_2()
    }
}
