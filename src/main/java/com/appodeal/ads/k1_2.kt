package com.appodeal.ads

import app.mraid.ComponentFactory

object k1_2 {
    @JvmField
    val b = Q8.d_2.R(ComponentFactory(14))
}
