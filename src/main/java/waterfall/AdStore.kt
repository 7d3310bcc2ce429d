package waterfall

import io.bidmachine.AdFormat

/** Loaded ads, oldest first; a shown ad can't be used again. */
class AdStore {
    @JvmField val lock = Any()
    @JvmField val ads = ArrayList<InternalAd>()

    fun isUnavailable(ad: InternalAd) = ad.state >= 4

    fun countFor(format: AdFormat) = synchronized(lock) { ads.count { it.adsFormat == format } }

    fun add(ad: InternalAd) = synchronized(lock) { ads.add(ad) }
}
