/*
 * A closed event set that so far holds one singleton, SdkApiInitialized.
 */
package com.appodeal.ads.analytics.models

sealed class PublicApiEvent {
    object SdkApiInitialized : PublicApiEvent()
}
