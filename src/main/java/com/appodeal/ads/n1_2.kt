/*
 * Reads the nativeAd object currently attached to a NativeAdView.
 */
package com.appodeal.ads

import com.appodeal.ads.nativead.NativeAdView

object n1_2 {
    @JvmStatic
    fun a(adView: NativeAdView): Any? = adView.nativeAd
}
