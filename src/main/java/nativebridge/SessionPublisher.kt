package nativebridge

import android.webkit.WebView
import viewref.ViewReference

/** A native-bridge session over a WebView, held weakly. */
open class SessionPublisher(webView: WebView) {
    @JvmField var webViewReference = ViewReference(webView)
    val webView: WebView? get() = webViewReference.get() as WebView?
}
