package com.appodeal.ads.utils.session

class d_2 {
    @JvmField var state: c_2? = null

    fun f(): c_2? = state
}
