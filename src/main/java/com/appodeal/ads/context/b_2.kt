/*
 * Holds one A0.j_2 value, given at construction, as field a.
 */
package com.appodeal.ads.context

class b_2(@JvmField val a: A0.j_2)
