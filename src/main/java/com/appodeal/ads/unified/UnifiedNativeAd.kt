/*
 * Base class for native ads: texts, media assets and a rating that may be null.
 */
package com.appodeal.ads.unified

import com.appodeal.ads.MediaAssets

abstract class UnifiedNativeAd(
    @JvmField val title: String?,
    @JvmField val description: String?,
    @JvmField val callToAction: String?,
    @JvmField val mediaAssets: MediaAssets,
    @JvmField val rating: Float?,
)
