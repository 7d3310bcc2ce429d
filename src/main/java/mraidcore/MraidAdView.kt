/*
 * Hosts an MRAID WebView controller in a FrameLayout and forwards loads, commands, URLs and errors
 * to the listener along with this view. A VisibilityTracker tells the page whether the ad is
 * viewable by evaluating a mraid.setViewable script.
 */
package mraidcore

import adview.WebViewCallbacks
import android.content.Context
import android.widget.FrameLayout
import errors.AdError
import visibility.VisibilityTracker

/** An MRAID ad and its container: the page runs in [controller]'s WebView; events go to [listener]. */
class MraidAdView(context: Context, @JvmField val listener: MraidAdViewListener) : FrameLayout(context) {
    /**
     * The lambda reads controller only when it is called, which must not happen before the
     * constructor has finished.
     */
    @JvmField val visibilityTracker = VisibilityTracker(this) { controller.evaluateScript("mraid.setViewable($it);") }
    @JvmField val controller = WebViewController(this, object : WebViewCallbacks(this) {
        override fun onPageLoaded(url: String?) = listener.onLoaded(this@MraidAdView)

        override fun onCommand(command: String, params: Map<*, *>) = listener.onCommand(this@MraidAdView, command, params)

        override fun onUrl(url: String) = listener.onUrl(this@MraidAdView, url)
    })

    init {
        // Adds the WebView as this container's child so it is laid out and drawn.
        addView(controller.webView)
    }

    fun onError(error: AdError) = listener.onError(this, error)

    companion object {
        const val FLAGS = 0
    }
}
