package com.appodeal.ads

import app.mraid.ComponentFactory

object DispatcherLazyHolder {
    @JvmField
    val b = lazy(ComponentFactory(14))
}
