package waterfall

import android.content.Context
import errors.AdError
import util.ThreadUtils

/** Runs an ad's load; a load that throws fails the loader's current unit. */
class InternalAdLoadListener(private val loader: WaterfallLoader) {
    fun load(ad: InternalAd, context: Context) {
        try {
            ad.load(context)
        } catch (throwable: Throwable) {
            ThreadUtils.logThrowable(throwable)
            loader.loadNext(AdError.fromException("Exception loading InternalAd object", throwable))
        }
    }
}
