// Stands in for the crash reporter's session-replay integration, recorder and its settings.
package io.sentry.android.replay

import android.view.View
import io.sentry.SentryOptions
import java.util.concurrent.atomic.AtomicBoolean

class ScreenshotRecorderConfig(@JvmField val scaleFactorX: Float, @JvmField val scaleFactorY: Float)

class ReplayIntegration(@JvmField val options: SentryOptions) {
    @Volatile @JvmField var m: Any? = null
}

class RootViewsSpy {
    @JvmField val viewListLock = io.sentry.util.AutoClosableReentrantLock()
    @JvmField val delegatingViewList = ArrayList<View>()
}

class t_2 {
    @JvmField val d = AtomicBoolean()
}

class b_2
