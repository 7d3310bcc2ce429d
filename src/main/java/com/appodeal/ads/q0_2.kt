/*
 * Holds one mutable, untyped field k, which is null until set.
 */
package com.appodeal.ads

class q0_2 {
    @JvmField var k: Any? = null
}
