package com.appodeal.ads.utils.session

class k_2(@JvmField val a: d_2) {
    companion object {
        @JvmField
        val b = k_2(d_2())
    }
}
