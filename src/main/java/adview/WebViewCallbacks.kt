package adview

/** What a controller tells the ad view that owns it ([adView]). */
abstract class WebViewCallbacks(@JvmField val adView: Any) {
    abstract fun onPageLoaded(url: String?)
    abstract fun onCommand(command: String, params: Map<*, *>)
    abstract fun onUrl(url: String)
}
