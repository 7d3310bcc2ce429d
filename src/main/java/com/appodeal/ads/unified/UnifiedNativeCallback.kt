/*
 * Adds the load event that hands over the loaded native ad.
 */
package com.appodeal.ads.unified

interface UnifiedNativeCallback : UnifiedAdCallback {
    fun onAdLoaded(nativeAd: UnifiedNativeAd)
}
