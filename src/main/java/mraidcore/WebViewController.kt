/*
 * Creates a JavaScript-enabled WebView for an MraidAdView and routes commands and URLs to the
 * callbacks. evaluateScript runs JavaScript in the page. release stops the container's visibility
 * tracker, then detaches and destroys the WebView.
 */
package mraidcore

import adview.WebViewCallbacks
import android.webkit.WebView
import app.mraid.DelegatingWebViewClient
import visibility.ViewUtils

class WebViewController(@JvmField val adContainer: MraidAdView, @JvmField val callbacks: WebViewCallbacks) {
    @JvmField var pageFinished = false
    @JvmField var internetDisconnected = false
    @JvmField val webView = WebView(adContainer.context).also {
        it.settings.javaScriptEnabled = true
        it.webViewClient = DelegatingWebViewClient(this, 1)
    }

    /**
     * After this call the WebView is destroyed, so evaluateScript must not be called again.
     */
    fun release() {
        adContainer.visibilityTracker.stopped = true
        ViewUtils.removeFromParent(webView)
        webView.destroy()
    }

    fun handleCommand(command: String, params: HashMap<*, *>) = callbacks.onCommand(command, params)

    fun handleUrl(url: String) = callbacks.onUrl(url)

    fun evaluateScript(js: String) = webView.evaluateJavascript(js, null)
}
