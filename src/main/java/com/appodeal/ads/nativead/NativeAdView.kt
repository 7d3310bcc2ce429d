/*
 * A FrameLayout that keeps optional references to each native ad part view and to the ad object
 * itself. It also keeps an insertion-ordered map from registered views to strings.
 */
package com.appodeal.ads.nativead

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class NativeAdView(context: Context) : FrameLayout(context) {
    var titleView: View? = null
    var descriptionView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var mediaView: View? = null
    var adAttributionView: View? = null
    var nativeAd: Any? = null
    val registeredViews = LinkedHashMap<View, String>()
}
