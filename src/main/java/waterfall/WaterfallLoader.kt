/*
 * Walks a queue of ad units one at a time on a single looper, recording each unit's outcome and
 * any tracked events. loadNext fails the current unit when it is given an error, takes the next
 * unit and starts it through a deferred action. onAdLoaded stores the ad, marks its unit as a
 * success and finishes. complete sets a flag first, so onComplete fires a single time however many
 * paths reach it.
 */
package waterfall

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.applovin.adview.DeferredActionRunnable
import errors.AdError
import io.bidmachine.AdFormat
import io.bidmachine.TrackEventType
import io.bidmachine.protobuf.Waterfall.Configuration.AdUnit
import io.bidmachine.protobuf.Waterfall.Result.AdUnit.Status
import java.util.ArrayDeque

/**
 * Loads the units one by one on the calling thread's looper until one loads or none is left, then
 * hands itself to [onComplete] once.
 */
class WaterfallLoader(
    @JvmField val context: Context,
    @JvmField val adsFormat: AdFormat,
    units: List<AdUnit>,
    @JvmField val adStore: AdStore,
    @JvmField val maxLoadedAds: Int,
    private val onComplete: (WaterfallLoader) -> Unit,
    @JvmField val adFactory: AdFactory = AdFactory(),
    @JvmField val gamWaterfallId: String? = null,
    @JvmField val request: Any? = null,
    @JvmField val params: Any? = null,
) {
    /**
     * The creating thread's looper is used, falling back to the main one, so the steps posted by
     * loadNext and onAdLoaded run one after another.
     */
    @JvmField val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
    @JvmField val pendingAdUnits = ArrayDeque(units)
    @JvmField val results = LinkedHashMap<AdUnit, Pair<Status, AdError?>>()
    @JvmField val trackedEvents = ArrayList<Pair<TrackEventType, AdUnit>>()
    private var current: AdUnit? = null
    private var completed = false

    fun reportResult(adUnit: AdUnit, status: Status, error: AdError?) {
        results[adUnit] = status to error
    }

    fun trackEvent(type: TrackEventType, adUnit: AdUnit, ad: InternalAd, extra: Any?) {
        trackedEvents.add(type to adUnit)
    }

    /** Fails the current unit with [error] when one is given, then tries the next unit. */
    fun loadNext(error: AdError?) {
        handler.post {
            // An error may only arrive after a unit has started, because current must be non-null
            // here.
            if (error != null) reportResult(current!!, Status.STATUS_FAIL, error)
            // An empty queue ends the waterfall instead of starting another unit.
            current = pendingAdUnits.poll() ?: return@post complete()
            DeferredActionRunnable(23, this, current).run()
        }
    }

    fun onAdLoaded(ad: InternalAd) {
        handler.post {
            adStore.add(ad)
            reportResult(ad.adUnit, Status.STATUS_SUCCESS, null)
            complete()
        }
    }

    fun complete() {
        if (!completed) {
            completed = true
            onComplete(this)
        }
    }
}
