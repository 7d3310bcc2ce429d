/*
 * Interstitials use the full-screen events unchanged and add nothing.
 */
package com.appodeal.ads.unified

interface UnifiedInterstitialCallback : UnifiedFullscreenAdCallback
