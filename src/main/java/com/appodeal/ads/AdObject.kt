package com.appodeal.ads

/** An ad object and what it currently displays. */
open class AdObject {
    @JvmField var displayedObject: Any? = null
}
