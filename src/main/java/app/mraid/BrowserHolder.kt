package app.mraid

import android.webkit.WebView

/** Opens the navigations of [webView] in its own in-app [browser]. */
class BrowserHolder(webView: WebView) {
    @JvmField val browser = InAppBrowser(webView.context)

    init {
        webView.webViewClient = DelegatingWebViewClient(this, 0)
    }
}
