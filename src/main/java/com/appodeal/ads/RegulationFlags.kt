/*
 * Global mutable child-directed and non-personalized flags, both false by default; only
 * childDirected has a getter.
 */
package com.appodeal.ads

object RegulationFlags {
    @JvmField var childDirected = false
    @JvmField var nonPersonalized = false

    @JvmStatic
    fun isChildDirected() = childDirected
}
