/*
 * Singleton whose static a() returns this one instance as its base type.
 */
package com.appodeal.ads

object X2_2 : s_2() {
    @JvmStatic
    fun a(): s_2 = this
}
