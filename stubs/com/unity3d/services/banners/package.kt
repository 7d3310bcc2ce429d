// Stands in for the Unity Ads banner SDK's view, listener and error types.
package com.unity3d.services.banners

import android.content.Context
import android.widget.RelativeLayout

enum class BannerErrorCode { UNKNOWN, NATIVE_ERROR, WEBVIEW_ERROR, NO_FILL }

class BannerErrorInfo(@JvmField val errorMessage: String?, @JvmField val errorCode: BannerErrorCode?)

class UnityBannerSize(val width: Int, val height: Int)

/**
 * Takes no placement id in this stub, unlike the Unity Ads BannerView constructor.
 */
class BannerView(context: Context, val size: UnityBannerSize) : RelativeLayout(context) {
    interface IListener {
        fun onBannerLoaded(bannerView: BannerView)
        fun onBannerShown(bannerView: BannerView)
        fun onBannerClick(bannerView: BannerView)
        fun onBannerFailedToLoad(bannerView: BannerView, bannerErrorInfo: BannerErrorInfo?)
        fun onBannerLeftApplication(bannerView: BannerView)
    }
}
