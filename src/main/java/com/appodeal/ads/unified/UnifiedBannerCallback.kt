/*
 * Adds a banner load event that carries the view, its height and optional impression data.
 */
package com.appodeal.ads.unified

import android.view.View
import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData

interface UnifiedBannerCallback : UnifiedAdCallback {
    fun onAdLoaded(view: View, height: Int, data: ImpressionLevelData? = null)
}
