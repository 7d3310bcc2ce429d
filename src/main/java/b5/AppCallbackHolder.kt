package b5

import com.appodeal.ads.RewardedVideoCallbacks
import java.util.concurrent.ConcurrentHashMap

/** The app's callbacks for one ad, with its log tag and the gate that lets each load outcome through once. */
class AppCallbackHolder(@JvmField val a: String, @JvmField val b: RewardedVideoCallbacks, @JvmField val c: Boolean = false) {
    @JvmField
    val e = Gate()

    class Gate {
        private val told = ConcurrentHashMap.newKeySet<Boolean>()

        fun d(loaded: Boolean): Boolean = told.add(loaded)
    }
}
