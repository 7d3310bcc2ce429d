// Stands in for Vungle SDK views.
package com.vungle.ads.internal.ui.view

import android.view.MotionEvent
import android.view.View

class g_2(private val step: Runnable) {
    companion object {
        @JvmStatic
        fun a(self: g_2) = self.step.run()
    }
}

class k_2(private val onTouch: (View, MotionEvent) -> Boolean) {
    companion object {
        @JvmStatic
        fun a(self: k_2, v: View, event: MotionEvent) = self.onTouch(v, event)
    }
}
