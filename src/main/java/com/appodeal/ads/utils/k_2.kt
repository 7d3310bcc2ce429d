/*
 * An interface with two methods, a and b, that take no arguments and return nothing.
 */
package com.appodeal.ads.utils

interface k_2 {
    fun a()
    fun b()
}
