/*
 * Wraps a preferences store; the companion keeps one shared, default-built instance.
 */
package com.appodeal.ads.storage

class KeyValueStorage(@JvmField val store: PreferencesStore = PreferencesStore()) {

    companion object {
        @JvmField
        val instance = KeyValueStorage()
    }
}
