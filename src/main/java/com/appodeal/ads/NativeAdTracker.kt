package com.appodeal.ads

import android.util.Log
import android.view.View
import com.appodeal.ads.nativead.NativeAdView

/** Tracks one native ad's visibility: onShown runs once it is shown, e on the tracker's second event. */
class NativeAdTracker(@JvmField val onShown: () -> Unit, @JvmField val e: () -> Unit) {
    @JvmField var shown = false

    constructor(nativeAd: com.appodeal.ads.nativead.b_2, a: Any?, c: () -> Unit, d: Any?, e: () -> Unit) : this(c, e)

    companion object {
        /** Logs the view names; registration goes on whatever the list holds. */
        @JvmStatic
        fun logViewNames(names: Collection<String>): Boolean {
            if (names.isNotEmpty()) Log.d("NativeAdView", names.joinToString())
            return true
        }

        @JvmStatic
        fun registerViews(nativeAd: Any?, adView: NativeAdView, views: Map<View, String>) {
            adView.nativeAd = nativeAd
            adView.registeredViews.putAll(views)
        }
    }
}
