package com.appodeal.ads.adapters.iab.unified

import android.os.Handler
import android.os.Looper
import com.appodeal.ads.adapters.iab.vast.unified.c_2

/** A VAST request listener: handler states sent as message 1 reach onState on the looper's thread. */
class i_2(looper: Looper, private val onState: (c_2) -> Unit) {
    @JvmField
    val e = Handler(looper) { msg ->
        if (msg.what == 1) onState(msg.obj as c_2)
        msg.what == 1
    }
}
