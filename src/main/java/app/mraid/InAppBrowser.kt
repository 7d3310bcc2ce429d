/*
 * Creates its own WebView whose URL loading goes through UrlLoadingWebViewClient.
 */
package app.mraid

import android.content.Context
import android.webkit.WebView

class InAppBrowser(context: Context) {
    @JvmField val webView = WebView(context).also { it.webViewClient = UrlLoadingWebViewClient() }
}
