// Stands in for Vungle SDK internals.
package com.vungle.ads.internal.omsdk

class c_2(private val step: Runnable) {
    companion object {
        @JvmStatic
        fun a(self: c_2) = self.step.run()
    }
}
