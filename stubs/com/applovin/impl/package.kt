// Stands in for AppLovin SDK internals.
package com.applovin.impl

class r2

object t7_2 {
    @JvmField var step = Runnable {}

    @JvmStatic
    fun c() = step.run()
}
