package com.appodeal.ads

import app.mraid.ComponentFactory

object k1_2 {
    @JvmField
    val b = lazy(ComponentFactory(14))
}
