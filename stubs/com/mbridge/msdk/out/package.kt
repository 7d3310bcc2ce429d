// Stands in for the Mintegral ad SDK's banner, native and interstitial-reward types.
package com.mbridge.msdk.out

import android.content.Context
import android.widget.RelativeLayout

class MBridgeIds(@JvmField val placementId: String?, @JvmField val unitId: String?)

interface BannerAdListener {
    fun onLoadFailed(ids: MBridgeIds, message: String?)
    fun onLoadSuccessed(ids: MBridgeIds)
    fun onLogImpression(ids: MBridgeIds)
    fun onClick(ids: MBridgeIds)
    fun onLeaveApp(ids: MBridgeIds)
    fun showFullScreen(ids: MBridgeIds)
    fun closeFullScreen(ids: MBridgeIds)
    fun onCloseBanner(ids: MBridgeIds)
}

open class Campaign(
    val appName: String?,
    val appDesc: String?,
    val adCall: String?,
    val iconUrl: String?,
    val rating: Double,
)

class Frame(@JvmField val campaigns: List<Campaign>)

class MBBannerView(context: Context) : RelativeLayout(context)

class MBNativeHandler(@JvmField val unitId: String?)

class NativeListener {
    interface NativeAdListener {
        fun onAdLoaded(campaigns: List<Campaign>, templateType: Int)
        fun onAdLoadError(message: String?)
        fun onAdClick(campaign: Campaign)
        fun onAdFramesLoaded(frames: List<Frame>)
        fun onLoggingImpression(adSourceType: Int)
    }
}

class RewardInfo(@JvmField val isCompleteView: Boolean, @JvmField val rewardName: String?, @JvmField val rewardAmount: String?)
