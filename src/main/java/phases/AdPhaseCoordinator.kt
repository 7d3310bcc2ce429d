/*
 * Groups the phases of one ad load under a shared config, listener and state, and records when
 * loading completed. Phases sit in a copy-on-write list, so removal and destroy can run while
 * other threads iterate it. Destroy tears down each phase before emptying the list.
 */
package phases

import app.bridge.AdViewController
import errors.AdError
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

class AdPhaseCoordinator(
    @JvmField val logger: String,
    @JvmField val config: Config,
    @JvmField val listener: Listener,
    phases: List<AdPhase>,
) {
    class Config(@JvmField val cacheType: String)

    abstract class Listener(@JvmField val delegate: WeakReference<AdViewController>) {
        abstract fun onLoaded(coordinator: AdPhaseCoordinator)
        abstract fun onLoadFailed(coordinator: AdPhaseCoordinator, error: AdError?)
        abstract fun onPhaseFailedAfterShow(coordinator: AdPhaseCoordinator, phase: AdPhase?, error: AdError)
    }

    @JvmField val phases = CopyOnWriteArrayList(phases)
    @JvmField val state = AdState()

    @Volatile
    var loadedAt = 0L
        private set

    fun completeLoading() {
        loadedAt = System.currentTimeMillis()
    }

    fun removePhase(phase: AdPhase?) {
        phases.remove(phase)
    }

    fun destroy() {
        phases.forEach { it.destroy() }
        phases.clear()
    }
}
