package b5

import java.util.concurrent.ConcurrentHashMap

/** The app-facing load callback of one ad, with its log tag and the gate that lets each outcome through once. */
class h_2(@JvmField val a: String, @JvmField val b: Listener) {
    @JvmField
    val e = Gate()

    interface Listener {
        fun onLoaded()
        fun onFailedToLoad(reason: B5.B_2?)
    }

    class Gate {
        private val told = ConcurrentHashMap.newKeySet<Boolean>()

        fun d(loaded: Boolean): Boolean = told.add(loaded)
    }
}
