// Stands in for the crash reporter's replay bitmap holder and executor wrapper.
package io.sentry.android.replay.util

import android.graphics.Bitmap
import io.sentry.SentryOptions
import java.util.concurrent.ScheduledExecutorService

class e_2(width: Int, height: Int) {
    @JvmField val a: Lazy<Bitmap> = lazy { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888) }
}

class ReplayExecutorService(@JvmField val a: ScheduledExecutorService, @JvmField val b: SentryOptions) : ScheduledExecutorService by a
