// Stands in for the Unity Ads ad player's web view container.
package com.unity3d.ads.adplayer

import android.view.MotionEvent
import android.view.View

class AndroidWebViewContainer(private val onTouch: (View, MotionEvent) -> Boolean) {
    companion object {
        @JvmStatic
        fun a(container: AndroidWebViewContainer, v: View, event: MotionEvent) = container.onTouch(v, event)
    }
}
