package com.appodeal.ads.unified

import android.view.View

interface UnifiedMrecCallback : UnifiedAdCallback {
    fun onAdLoaded(view: View)
}
