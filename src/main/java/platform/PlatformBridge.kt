/*
 * Declares the bridge to a WebView provider. It lists supported feature names and hands out the
 * Chromium support-library boundary interfaces for creating a WebView provider, for statics and
 * for the webkit-to-compat converter.
 */
package platform

import android.webkit.WebView
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

interface PlatformBridge {
    fun features(): Array<String>
    fun createWebView(view: WebView?): WebViewProviderBoundaryInterface
    fun getStatics(): StaticsBoundaryInterface
    fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface
}
