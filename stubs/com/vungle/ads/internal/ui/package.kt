// Stands in for Vungle SDK internals.
package com.vungle.ads.internal.ui

class z_2(private val step: (Boolean) -> Unit) {
    companion object {
        @JvmStatic
        fun a(flag: Boolean, self: z_2) = self.step(flag)
    }
}
