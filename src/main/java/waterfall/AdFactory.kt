package waterfall

import io.bidmachine.AdFormat
import io.bidmachine.protobuf.Waterfall
import listeners.ResultListener

/** Makes the ad of a unit; a unit without an id gives none. */
open class AdFactory {
    open fun create(request: Any?, params: Any?, format: AdFormat, adUnit: Waterfall.Configuration.AdUnit, listener: ResultListener): InternalAd? =
        if (adUnit.adUnitId.isEmpty()) null else InternalAd(format, adUnit, listener)
}
