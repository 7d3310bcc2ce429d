package com.appodeal.ads.utils

import android.graphics.Rect
import android.view.View

/** Reports to [d] whether view [b] is on screen; [l] marks a check as pending. */
class ViewVisibilityTracker(@JvmField val b: View, @JvmField val d: (Boolean) -> Unit) {
    @JvmField var l = false

    fun b(view: View, listener: (Boolean) -> Unit) = listener(view.isShown && view.getGlobalVisibleRect(Rect()))
}
