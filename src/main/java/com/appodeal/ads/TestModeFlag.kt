/*
 * Global mutable test-mode switch, false by default, read through isTestMode().
 */
package com.appodeal.ads

object TestModeFlag {
    @JvmField var testMode = false

    @JvmStatic
    fun isTestMode(): Boolean = testMode
}
