package com.appodeal.ads.modules.common.internal.service

// A bundled service: it reports the end of (pre-)initialization through done, with the error if any
interface Service {
    fun preInitialize(params: Any?, done: (Throwable?) -> Unit)
    fun initialize(params: Any?, done: (Throwable?) -> Unit)

    // false when the service refuses the event (a purchase it can't validate)
    fun onEvent(event: Any): Boolean
}
