/*
 * Places an MRAID WebView controller inside a FrameLayout and passes page loads, commands and URLs
 * from its callbacks to the listener along with this view. loaded turns true when the page loads.
 * ViewVisibility.refresh sets exposed once the view is shown.
 */
package mraid

import adview.WebViewCallbacks
import android.content.Context
import android.widget.FrameLayout
import mraidkit.MraidViewListener
import mraidkit.MraidWebViewController
import java.util.concurrent.atomic.AtomicBoolean

/** An MRAID ad: its page runs in [controller]'s WebView; what happens there goes to [listener]. */
class MraidView(context: Context, @JvmField val listener: MraidViewListener) : FrameLayout(context) {
    @JvmField val loaded = AtomicBoolean()
    @JvmField val exposed = AtomicBoolean()
    @JvmField val controller = MraidWebViewController(context, object : WebViewCallbacks(this) {
        override fun onPageLoaded(url: String?) {
            // Set before onLoaded runs, so the listener already sees loaded as true.
            loaded.set(true)
            listener.onLoaded(this@MraidView)
        }

        override fun onCommand(command: String, params: Map<*, *>) = listener.onCommand(this@MraidView, command, params)

        override fun onUrl(url: String) = listener.onUrl(this@MraidView, url)
    })

    init {
        // Runs after controller's initializer, because property initializers and init blocks run
        // in declaration order.
        addView(controller.webView)
    }

    companion object {
        const val FLAGS = 0
    }
}
