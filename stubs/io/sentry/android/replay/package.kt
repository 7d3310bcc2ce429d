// Stands in for the crash reporter's session-replay integration and recorder.
package io.sentry.android.replay

import android.view.View
import io.sentry.SentryOptions
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock

class ReplayIntegration(@JvmField val options: SentryOptions) {
    @Volatile @JvmField var m: Any? = null
}

class ViewsLock {
    private val lock = ReentrantLock()
    fun d(): AutoCloseable {
        lock.lock()
        return AutoCloseable { lock.unlock() }
    }
}

class RootViewsSpy {
    @JvmField val b = ViewsLock()
    @JvmField val d = ArrayList<View>()
}

class t_2 {
    @JvmField val d = AtomicBoolean()
}

class b_2
