package com.appodeal.ads.adapters.bidon

import kotlinx.coroutines.flow.MutableStateFlow

object PendingCallbacks {
    /** Callbacks waiting for mediation to be ready. */
    @JvmField val a = MutableStateFlow<List<() -> Unit>>(emptyList())
}
