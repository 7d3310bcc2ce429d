package waterfall

import android.content.Context
import android.os.Handler
import android.os.Looper
import errors.AdError
import io.bidmachine.AdFormat
import io.bidmachine.protobuf.Waterfall
import listeners.ResultListener

/** An ad for one waterfall unit; its load answers [listener] with itself, or with an error when the unit has no creative. */
class InternalAd(
    @JvmField val adsFormat: AdFormat,
    @JvmField val adUnit: Waterfall.Configuration.AdUnit,
    private val listener: ResultListener,
) : ShowableAd {
    @Volatile override var state = 0
    @JvmField val extras = HashMap<String, String?>()
    @JvmField val handler = Handler(Looper.getMainLooper())
    @Volatile var context: Context? = null
        private set
    @Volatile private var loaded = false

    fun load(context: Context) {
        this.context = context
        if (adUnit.payload.isEmpty()) return listener.onError(AdError("No fill for ${adUnit.adUnitId}"))
        loaded = true
        listener.onSuccess(this)
    }

    override fun show(request: ShowRequest) = check(loaded) { "InternalAd is not loaded" }
}
