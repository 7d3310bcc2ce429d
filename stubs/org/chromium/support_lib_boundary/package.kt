// Stands in for the WebView support library's boundary interfaces.
package org.chromium.support_lib_boundary

import java.lang.reflect.InvocationHandler

interface StaticsBoundaryInterface

interface WebkitToCompatConverterBoundaryInterface

/**
 * Empty here, unlike the WebView support library's interface, which declares per-WebView methods.
 */
interface WebViewProviderBoundaryInterface

interface WebViewProviderFactoryBoundaryInterface {
    val supportedFeatures: Array<String>
    val statics: InvocationHandler
    val webkitToCompatConverter: InvocationHandler
    fun createWebView(webView: android.webkit.WebView?): InvocationHandler?
}
