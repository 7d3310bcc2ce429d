/*
 * Builds a banner WebView when constructed and adds it to its FrameLayout, with
 * DelegatingWebViewClient kind 7 as its client.
 */
package bannerkit

import android.content.Context
import android.webkit.WebView
import android.widget.FrameLayout
import app.mraid.DelegatingWebViewClient
import java.util.Collections
import java.util.WeakHashMap

/** A banner in [container]; a click on its page goes to [payload] with the URL. */
class BannerAdView(context: Context, @JvmField val payload: (String) -> Unit) {
    @JvmField var container: FrameLayout? = FrameLayout(context)
    @JvmField val clickedWebViews: MutableSet<WebView> = Collections.newSetFromMap(WeakHashMap())
    @JvmField val logTag = "BannerAdView"
    /**
     * Initializers run in declaration order, so container must stay above this one; otherwise it
     * is still null here and !! throws.
     */
    @JvmField val webView = WebView(context).also {
        it.webViewClient = DelegatingWebViewClient(this, 7)
        container!!.addView(it)
    }

    companion object {
        @JvmStatic
        fun handleClick(banner: BannerAdView, payload: (String) -> Unit, url: String) = payload(url)
    }
}
