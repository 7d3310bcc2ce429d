package com.appodeal.ads

/** A displayed ad; [f] is its network-side ad, told when the ad is hidden. */
class DisplayedObject(@JvmField val f: HideListener?) {
    fun interface HideListener {
        fun onHide()
    }
}
