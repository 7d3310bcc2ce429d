/*
 * Exposes one shared instance through its companion; it holds no state.
 */
package com.appodeal.ads.targeting

class TargetingHolder {
    companion object {
        @JvmField
        val instance = TargetingHolder()
    }
}
