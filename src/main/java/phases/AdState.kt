package phases

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/** Lifecycle state of an ad or a phase: the load outcome is recorded once; 12 = expired. */
class AdState {
    @JvmField val shown = AtomicBoolean()
    @JvmField val expired = AtomicBoolean()
    private val outcome = AtomicReference<Boolean?>()

    @Volatile
    var value = 0
        private set

    fun isLoaded() = outcome.get() == true

    fun moveTo(state: Int) {
        value = state
    }

    fun complete(success: Boolean) = outcome.compareAndSet(null, success)
}
