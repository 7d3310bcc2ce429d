package com.appodeal.ads

/** A displayed ad; [f] is its network-side ad, told when the ad is hidden. */
class t1_2(@JvmField val f: HideListener?) {
    fun interface HideListener {
        fun onHide()
    }
}
