package com.appodeal.ads

/** An ad object; [r] is what it currently displays. */
open class AdObject {
    @JvmField var r: Any? = null
}
