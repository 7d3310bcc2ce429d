/*
 * Wraps a Mintegral campaign as a unified native ad: the title, description, call to action, media
 * assets and rating go to the UnifiedNativeAd base. The campaign, callback and native handler stay
 * on the instance as public fields.
 */
package com.appodeal.ads.adapters.mintegral.native_ad

import com.appodeal.ads.MediaAssets
import com.appodeal.ads.unified.UnifiedNativeAd
import com.appodeal.ads.unified.UnifiedNativeCallback
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.MBNativeHandler

class MintegralNativeAd(
    @JvmField val campaign: Campaign,
    @JvmField val callback: UnifiedNativeCallback,
    @JvmField val nativeHandler: MBNativeHandler,
    title: String?,
    description: String?,
    callToAction: String?,
    mediaAssets: MediaAssets,
    rating: Float?,
) : UnifiedNativeAd(title, description, callToAction, mediaAssets, rating)
