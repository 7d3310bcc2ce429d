package com.appodeal.ads.nativead

import android.content.res.Resources

object f_2 {
    /** One dp in pixels. */
    @JvmField
    val a = Math.round(Resources.getSystem().displayMetrics.density)
}
