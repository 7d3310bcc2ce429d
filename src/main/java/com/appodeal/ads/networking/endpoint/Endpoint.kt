/*
 * Lazily creates one shared Endpoint, the index provider, on first access.
 */
package com.appodeal.ads.networking.endpoint

import com.appodeal.ads.network.IndexProvider

class Endpoint : IndexProvider {
    companion object {
        @JvmField
        val indexProviderLazy = lazy { Endpoint() }
    }
}
