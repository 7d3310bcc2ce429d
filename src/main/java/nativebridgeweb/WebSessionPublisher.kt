/*
 * A SessionPublisher that installs a DelegatingWebViewClient over itself, replacing any client the
 * WebView had before.
 */
package nativebridgeweb

import android.webkit.WebView
import app.mraid.DelegatingWebViewClient
import nativebridge.SessionPublisher

class WebSessionPublisher(webView: WebView) : SessionPublisher(webView) {
    init {
        webView.webViewClient = DelegatingWebViewClient(this, 4)
    }
}
