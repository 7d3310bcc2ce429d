package com.appodeal.ads.adapters.iab.unified

import vast.VastRequest

interface a_2 {
    fun p(content: String?, request: VastRequest)
}
