package com.appodeal.ads.storage

class KeyValueStorage(@JvmField val a: PreferencesStore = PreferencesStore()) {
    companion object {
        @JvmField
        val b = KeyValueStorage()
    }
}
