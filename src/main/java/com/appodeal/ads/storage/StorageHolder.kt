/*
 * Offers one shared instance through its companion; it holds no state.
 */
package com.appodeal.ads.storage

class StorageHolder {
    companion object {
        @JvmField
        val instance = StorageHolder()
    }
}
