// Stands in for the crash reporter's replay capture strategy.
package io.sentry.android.replay.capture

import io.sentry.SentryOptions
import java.util.Date

class BaseCaptureStrategy(@JvmField val options: SentryOptions) {
    private var segment = 0
    @JvmField var start: Date? = null
    fun i() = segment
    fun k(index: Int) {
        segment = index
    }
    fun m(timestamp: Date) {
        start = timestamp
    }
}
