/*
 * Adds the load, show, close and finish events of full-screen ads.
 */
package com.appodeal.ads.unified

interface UnifiedFullscreenAdCallback : UnifiedAdCallback {
    fun onAdLoaded()
    fun onAdShown()
    fun onAdClosed()
    fun onAdFinished()
}
