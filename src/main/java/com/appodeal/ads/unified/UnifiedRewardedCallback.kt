/*
 * Adds, to the full-screen events, an extra-info JSON event and a load event with impression data.
 */
package com.appodeal.ads.unified

import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData
import org.json.JSONObject

interface UnifiedRewardedCallback : UnifiedFullscreenAdCallback {
    fun onAdditionalInfoLoaded(info: JSONObject)
    fun onAdLoaded(data: ImpressionLevelData)
}
