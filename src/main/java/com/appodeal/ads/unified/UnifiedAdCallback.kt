/*
 * Events that every ad format reports back: errors, load and show failures, clicks, expiry and
 * revenue. The format-specific interfaces add their own load and show events.
 */
package com.appodeal.ads.unified

import com.appodeal.ads.ShowError
import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData
import com.appodeal.ads.networking.LoadingError

interface UnifiedAdCallback {
    fun printError(message: String?, code: Any?)
    fun onAdLoadFailed(error: LoadingError?)
    fun onAdShowFailed(error: ShowError)
    fun onAdClicked(event: com.appodeal.ads.adapters.iab.utils.ClickEvent?)
    fun onAdClicked()
    fun onAdExpired()
    fun onAdRevenueReceived(data: ImpressionLevelData)
}
