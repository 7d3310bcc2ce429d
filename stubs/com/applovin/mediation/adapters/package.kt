// Stands in for the AppLovin mediation adapter's ad-view listener.
package com.applovin.mediation.adapters

import com.applovin.sdk.AppLovinAd

class AppLovinAdapterAdViewListener {
    @JvmField val displayed = ArrayList<AppLovinAd>()

    companion object {
        @JvmStatic
        fun a(listener: AppLovinAdapterAdViewListener, ad: AppLovinAd) {
            listener.displayed.add(ad)
        }
    }
}
