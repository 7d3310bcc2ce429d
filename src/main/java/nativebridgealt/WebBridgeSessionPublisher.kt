/*
 * A BridgeSessionPublisher that installs a DelegatingWebViewClient over itself, replacing the
 * WebView's previous client.
 */
package nativebridgealt

import android.webkit.WebView
import app.mraid.DelegatingWebViewClient

class WebBridgeSessionPublisher(webView: WebView) : BridgeSessionPublisher(webView) {
    init {
        webView.webViewClient = DelegatingWebViewClient(this, 5)
    }
}
