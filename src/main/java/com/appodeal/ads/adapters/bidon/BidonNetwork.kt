package com.appodeal.ads.adapters.bidon

import com.appodeal.ads.AdNetworkInitializationListener

object BidonNetwork {
    /** The callback the mediation SDK runs once it has initialized. */
    @JvmStatic
    fun a(listener: AdNetworkInitializationListener): () -> Unit = { listener.onInitializationFinished() }
}
