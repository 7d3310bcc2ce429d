package com.appodeal.ads.adapters.iab.vast.unified

/** The VAST handler's state; b is the content. The constructor takes f before e. */
class VastHandlerState(
    @JvmField val a: Any?,
    @JvmField val b: String?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val f: Any?,
    @JvmField val e: Any?,
    @JvmField val g: Any?,
)
