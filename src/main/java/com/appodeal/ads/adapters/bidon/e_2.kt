package com.appodeal.ads.adapters.bidon

import flow.StateCell

object e_2 {
    /** Callbacks waiting for mediation to be ready. */
    @JvmField val a = StateCell<List<() -> Unit>>(emptyList())
}
