// Stands in for the crash reporter's Android options holder (outbox and cache paths) and device-info helper.
package io.sentry.android.core

import android.os.Build
import io.sentry.C2_2

class p_2(@JvmField val b: C2_2)

object I_2 {
    @JvmStatic
    fun g(): Any? = Build.SUPPORTED_ABIS.toList()
}
