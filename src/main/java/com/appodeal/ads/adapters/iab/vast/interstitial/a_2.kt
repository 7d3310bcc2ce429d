/*
 * Holds a ValueHolder given at construction and a mutable untyped slot c.
 */
package com.appodeal.ads.adapters.iab.vast.interstitial

import holder.ValueHolder

class a_2(@JvmField val a: ValueHolder) {
    @JvmField
    var c: Any? = null
}
