package com.appodeal.ads.nativead

/** A native ad: c runs when it is shown, e on its second tracked event. */
class b_2(@JvmField val a: Any?, @JvmField val c: () -> Unit, @JvmField val d: Any?, @JvmField val e: () -> Unit)
