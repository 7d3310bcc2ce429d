/*
 * An open base class with one mutable, untyped field w, which is null at first.
 */
package com.appodeal.ads

open class s_2 {
    @JvmField var w: Any? = null
}
