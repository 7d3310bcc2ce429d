// Stands in for AppLovin SDK internals.
package com.applovin.impl.sdk

class b_2(private val step: Runnable) {
    companion object {
        @JvmStatic
        fun a(self: b_2) = self.step.run()
    }
}

class g_2(private val step: Runnable) {
    companion object {
        @JvmStatic
        fun a(self: g_2) = self.step.run()
    }
}

class B_2(private val task: () -> Unit) : Runnable {
    override fun run() = task()
}
