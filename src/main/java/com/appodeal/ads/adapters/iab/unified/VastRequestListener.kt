package com.appodeal.ads.adapters.iab.unified

import android.os.Handler
import android.os.Looper
import com.appodeal.ads.adapters.iab.vast.unified.VastHandlerState

/** A VAST request listener: handler states sent as message 1 reach onState on the looper's thread. */
class VastRequestListener(looper: Looper, private val onState: (VastHandlerState) -> Unit) {

    @JvmField
    val handler = Handler(looper) { msg ->
        if (msg.what == 1) onState(msg.obj as VastHandlerState)
        msg.what == 1
    }
}
