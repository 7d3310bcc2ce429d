package b5

import com.appodeal.ads.RewardedVideoCallbacks
import java.util.concurrent.ConcurrentHashMap

/** The app's callbacks for one ad, with its log tag and the gate that lets each load outcome through once. */
class AppCallbackHolder(@JvmField val logTag: String, @JvmField val callbacks: RewardedVideoCallbacks, @JvmField val isPrecache: Boolean = false) {
    @JvmField
    val loadGate = Gate()

    class Gate {
        private val told = ConcurrentHashMap.newKeySet<Boolean>()

        fun letThroughOnce(loaded: Boolean): Boolean = told.add(loaded)
    }
}
