/*
 * Callback contract with a single notice that a network's initialization has finished.
 */
package com.appodeal.ads

interface AdNetworkInitializationListener {
    fun onInitializationFinished()
}
