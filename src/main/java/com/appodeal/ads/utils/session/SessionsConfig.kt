package com.appodeal.ads.utils.session

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Sessions settings: [f] is the most sessions kept; every stored session until something sets one. */
class SessionsConfig(@JvmField val f: StateFlow<Int> = MutableStateFlow(Int.MAX_VALUE))
