/*
 * Holds one c_2 from the same package, which is an empty class.
 */
package com.appodeal.ads.regulator.shared

class b_2(@JvmField val a: c_2)
