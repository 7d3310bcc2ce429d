// Stands in for the crash reporter's Android options holder (outbox and cache paths) and device-info helper.
package io.sentry.android.core

import android.os.Build
import io.sentry.SentryOptions

class p_2(@JvmField val b: SentryOptions)

object I_2 {
    @JvmStatic
    fun g(): Any? = Build.SUPPORTED_ABIS.toList()
}
