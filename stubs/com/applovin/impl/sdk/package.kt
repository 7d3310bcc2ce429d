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
    /** Kind 14 loads the waterfall ad (first) on the context (second) through its load listener (third). */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) :
        this({ if (kind == 14) (third as waterfall.InternalAdLoadListener).load(first as waterfall.InternalAd, second as android.content.Context) })

    override fun run() = task()
}
