package com.appodeal.ads

/** An ad object; [r] is what it currently displays. */
open class K2_2 {
    @JvmField var r: Any? = null
}
