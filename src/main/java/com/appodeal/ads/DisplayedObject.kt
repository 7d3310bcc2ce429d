package com.appodeal.ads

/** A displayed ad; [hideListener] is its network-side ad, told when the ad is hidden. */
class DisplayedObject(@JvmField val hideListener: HideListener?) {
    fun interface HideListener {
        fun onHide()
    }
}
