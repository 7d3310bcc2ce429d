/*
 * Separate global test-mode switch; reset() sets it back to false.
 */
package com.appodeal.ads

object TestModeHelper {
    @JvmField
    var testMode = false

    @JvmStatic
    fun reset() {
        testMode = false
    }
}
