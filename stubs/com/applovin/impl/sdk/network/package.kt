// Stands in for the AppLovin SDK's network layer.
package com.applovin.impl.sdk.network

class b_2(private val step: Runnable) {
    companion object {
        @JvmStatic
        fun d(self: b_2) = self.step.run()
    }
}
