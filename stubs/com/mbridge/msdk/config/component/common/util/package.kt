// Stands in for Mintegral SDK config utilities.
package com.mbridge.msdk.config.component.common.util

object d_2 {
    @JvmField var step = Runnable {}

    @JvmStatic
    fun d() = step.run()
}
