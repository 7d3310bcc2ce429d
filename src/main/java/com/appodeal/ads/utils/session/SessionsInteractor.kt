package com.appodeal.ads.utils.session

class SessionsInteractor(@JvmField val a: SessionsConfig, @JvmField val e: SessionStorageInteractor)
