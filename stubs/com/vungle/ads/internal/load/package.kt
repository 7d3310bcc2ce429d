// Stands in for Vungle SDK internals.
package com.vungle.ads.internal.load

class g_2(private val step: Runnable) {
    companion object {
        @JvmStatic
        fun h(self: g_2) = self.step.run()
    }
}
