/*
 * Interface with two no-argument callbacks and one that receives a ClickEvent.
 */
package com.appodeal.ads.adapters.iab.utils

interface b_2 {
    fun a()
    fun b()
    fun p(event: ClickEvent)
}
