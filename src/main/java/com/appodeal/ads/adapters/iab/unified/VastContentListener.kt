package com.appodeal.ads.adapters.iab.unified

import vast.VastRequest

interface VastContentListener {
    fun p(content: String?, request: VastRequest)
}
