/*
 * Adds two load events for a view, with and without impression-level data.
 */
package com.appodeal.ads.unified

import android.view.View
import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData

interface UnifiedMrecCallback : UnifiedAdCallback {
    fun onAdLoaded(view: View)
    fun onAdLoaded(view: View, data: ImpressionLevelData)
}
