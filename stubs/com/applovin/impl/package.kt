// Stands in for AppLovin SDK internals.
package com.applovin.impl

object t7_2 {
    @JvmField var step = Runnable {}

    @JvmStatic
    fun c() = step.run()
}
