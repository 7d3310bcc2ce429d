/*
 * Creates a JavaScript-enabled WebView and routes the page's commands and URLs into the callbacks.
 * viewVisibility, built with this controller, reports on-screen state to the page through
 * evaluateScript. release detaches and destroys the WebView.
 */
package mraidkit

import adview.WebViewCallbacks
import android.content.Context
import android.webkit.WebView
import app.mraid.DelegatingWebViewClient
import java.util.concurrent.atomic.AtomicBoolean
import visibility.ViewUtils

class MraidWebViewController(context: Context, @JvmField val callbacks: WebViewCallbacks) {
    @JvmField val pageFinished = AtomicBoolean()
    /**
     * Built before webView exists; ViewVisibility only reaches webView later, through
     * evaluateScript.
     */
    @JvmField val viewVisibility = ViewVisibility(this)
    @JvmField var internetDisconnected = false
    @JvmField val webView = WebView(context).also {
        it.settings.javaScriptEnabled = true
        it.webViewClient = DelegatingWebViewClient(this, 6)
    }

    /**
     * Detaches before destroying; after this, nothing may evaluate scripts, including
     * viewVisibility.refresh.
     */
    fun release() {
        ViewUtils.removeFromParent(webView)
        webView.destroy()
    }

    fun handleCommand(command: String, params: HashMap<*, *>) = callbacks.onCommand(command, params)

    fun handleUrl(url: String) = callbacks.onUrl(url)

    fun evaluateScript(js: String) = webView.evaluateJavascript(js, null)
}
