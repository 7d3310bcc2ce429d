/*
 * Observer contract whose nested listener is told when a connection becomes available.
 */
package com.appodeal.ads.network

interface NetworkStateObserver {
    fun interface ConnectionListener {
        fun onAvailable()
    }
}
