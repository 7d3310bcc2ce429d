package com.appodeal.ads.services.ua

import com.appodeal.ads.services.AppodealServices

class ServicesEventManager(@JvmField val scope: v8.c_2, @JvmField val services: AppodealServices)
