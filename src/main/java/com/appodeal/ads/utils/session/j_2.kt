package com.appodeal.ads.utils.session

class j_2(@JvmField val a: SessionsConfig, @JvmField val e: SessionStorageInteractor)
