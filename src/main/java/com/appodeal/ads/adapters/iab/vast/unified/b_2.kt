package com.appodeal.ads.adapters.iab.vast.unified

import com.appodeal.ads.unified.UnifiedAdCallback

class b_2(@JvmField val a: UnifiedAdCallback)
