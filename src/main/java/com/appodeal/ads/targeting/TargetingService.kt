package com.appodeal.ads.targeting

import com.appodeal.ads.initializing.InitializingHolder

class TargetingService(@JvmField val initializing: InitializingHolder, @JvmField val scope: v8.c_2)
