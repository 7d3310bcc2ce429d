package detection

import algorithms.DetectionAlgorithm
import app.serialization.DispatchFunction1
import creative.CreativeCheck
import creative.CreativeResult
import creative.CreativeValidation
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runs the [algorithms] over each area of a shown creative with a [TaskManager]; an area matches when no
 * algorithm detects a defect in it. Each batch is scored and reported once all areas are done.
 */
class BrokenCreativeDetector(
    @JvmField val id: String,
    @JvmField val info: Any?,
    @JvmField val config: Config,
    @JvmField val notifier: Notifier,
    private val algorithms: List<DetectionAlgorithm>,
) {
    class Config(
        @JvmField val threshold: Double,
        @JvmField val onlyDetected: Boolean,
        @JvmField val repeatResults: Boolean,
        @JvmField val groupingMode: CreativeResult,
    )

    class Notifier(@Volatile @JvmField var session: Any?)

    @Volatile @JvmField var visible = true
    @Volatile @JvmField var lastEventTime = System.currentTimeMillis()
    @JvmField val repeatedResults: MutableSet<CreativeValidation> = Collections.synchronizedSet(HashSet())
    @JvmField val collecting = AtomicBoolean(true)
    private val managers = Collections.synchronizedList(ArrayList<TaskManager>())
    private val running = AtomicBoolean(false)

    fun isVisible() = visible

    /** Starts a batch over [areas] unless one is running or collecting has finished. */
    fun check(areas: List<CreativeCheck.Area>) {
        if (areas.isEmpty() || !collecting.get() || !running.compareAndSet(false, true)) return
        val checks = Collections.synchronizedList(ArrayList<CreativeCheck>())
        val left = AtomicInteger(areas.size)
        for (area in areas) {
            val manager = TaskManager(algorithms) { results ->
                checks += CreativeCheck(area, results.none { it.detected })
                if (left.decrementAndGet() == 0) {
                    managers.clear()
                    try {
                        DispatchFunction1(this, 16).invoke(checks.toList())
                    } finally {
                        running.set(false)
                    }
                }
            }
            managers += manager
            manager.start(area.image)
        }
    }

    fun finishCollecting() {
        collecting.set(false)
        synchronized(managers) { managers.forEach(TaskManager::cancel) }
    }
}
