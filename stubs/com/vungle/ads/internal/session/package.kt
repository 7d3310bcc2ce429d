// Stands in for Vungle SDK internals.
package com.vungle.ads.internal.session

class b_2(private val step: Runnable) {
    companion object {
        @JvmStatic
        fun b(self: b_2) = self.step.run()
    }
}
