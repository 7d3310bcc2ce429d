// Stands in for Vungle SDK utilities.
package com.vungle.ads.internal.util

object y_2 {
    @JvmStatic
    fun b(block: () -> Any?) {
        block()
    }
}
