/*
 * Settings holder exposing one process-wide instance through the companion's instance field.
 */
package com.appodeal.ads

class AdsSettings {
    companion object {
        @JvmField
        val instance = AdsSettings()
    }
}
