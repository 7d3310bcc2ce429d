// Stands in for the AppLovin SDK's native ad classes.
package com.applovin.impl.sdk.nativeAd

class AppLovinNativeAdImpl

class b_2 {
    @JvmField var ad: AppLovinNativeAdImpl? = null

    companion object {
        @JvmStatic
        fun e(target: b_2, ad: AppLovinNativeAdImpl) {
            target.ad = ad
        }
    }
}
