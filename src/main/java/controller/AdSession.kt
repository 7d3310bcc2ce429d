/*
 * Groups an atomic release flag, for checks across threads, with a volatile detection listener.
 */
package controller

import creative.CreativeValidation
import java.util.concurrent.atomic.AtomicBoolean

class AdSession {
    class State {
        @JvmField val released = AtomicBoolean()
    }

    fun interface DetectionListener {
        fun onResult(result: CreativeValidation)
    }

    @JvmField val state = State()
    @Volatile var detectionListener: DetectionListener? = null
}
