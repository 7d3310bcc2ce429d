/*
 * Lists five ad types, each paired with a string code; for example, Rewarded maps to
 * rewarded_video.
 */
package com.appodeal.ads.modules.common.internal.adtype

enum class AdType(@JvmField val code: String) {
    Banner("banner"), Interstitial("interstitial"), Rewarded("rewarded_video"), Mrec("mrec"), Native("native")
}
