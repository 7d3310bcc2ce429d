// Stands in for Vungle SDK internals.
package com.vungle.ads.internal

import android.view.MotionEvent
import android.view.View
import com.vungle.ads.internal.executor.j_2

object AnalyticsClient {
    @JvmField var onFlush: (j_2?) -> Unit = {}

    @JvmStatic
    fun a() = onFlush(null)

    @JvmStatic
    fun a(executor: j_2) = onFlush(executor)
}

class f1_2(private val onPreDraw: () -> Boolean) {
    companion object {
        @JvmStatic
        fun a(self: f1_2) = self.onPreDraw()
    }
}

class r1_2(private val onTouch: (View, MotionEvent) -> Boolean) {
    companion object {
        @JvmStatic
        fun a(self: r1_2, v: View, event: MotionEvent) = self.onTouch(v, event)
    }
}

class w2(private val step: Runnable) {
    companion object {
        @JvmStatic
        fun a(self: w2) = self.step.run()
    }
}
