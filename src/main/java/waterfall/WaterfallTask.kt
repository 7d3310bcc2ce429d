package waterfall

import utils.Logger

/** Kind 2: a stored ad outbids the unit and the store is full; kind 3: the unit's ad could not be made. */
class WaterfallTask(private val loader: WaterfallLoader, private val kind: Int) : Runnable {
    override fun run() = Logger.log(
        if (kind == 2) "${loader.adsFormat}: a stored ad pays as much and the store is full" else "${loader.adsFormat}: can't create InternalAd"
    )
}
