// Stands in for io.sentry.config: a class of merged static helpers.
package io.sentry.config

import android.net.Uri

object a_2 {
    /** True when [url] must be consumed rather than navigated to: a scheme a WebView does not load. */
    @JvmStatic
    fun e(url: String) = Uri.parse(url).scheme.let { it != "http" && it != "https" }
}
