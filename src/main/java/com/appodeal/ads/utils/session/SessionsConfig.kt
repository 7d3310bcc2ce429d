package com.appodeal.ads.utils.session

import kotlinx.coroutines.flow.StateFlow

class SessionsConfig(@JvmField val f: StateFlow<Int>)
