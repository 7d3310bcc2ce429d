// Stands in for the Vungle SDK's executor.
package com.vungle.ads.internal.executor

class j_2(private val onA: Runnable, private val onB: Runnable, private val onC: Runnable) {
    companion object {
        @JvmStatic
        fun a(self: j_2) = self.onA.run()

        @JvmStatic
        fun b(self: j_2) = self.onB.run()

        @JvmStatic
        fun c(self: j_2) = self.onC.run()
    }
}
