/*
 * A singleton: the private constructor allows only the companion's instance a.
 */
package com.appodeal.ads.privacy

class e_2 private constructor() {
    companion object {
        @JvmField
        val a = e_2()
    }
}
