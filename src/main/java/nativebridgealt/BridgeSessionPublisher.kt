package nativebridgealt

import android.webkit.WebView
import viewref.ViewReference

/** A native-bridge session over a WebView, held weakly. */
open class BridgeSessionPublisher(webView: WebView) {
    @JvmField var webViewReference = ViewReference(webView)
    val webView: WebView? get() = webViewReference.get() as WebView?
}
