/*
 * Exposes one shared InitializingHolder instance through its companion object.
 */
package com.appodeal.ads.initializing

class InitializingHolder {
    companion object {
        @JvmField
        val instance = InitializingHolder()
    }
}
