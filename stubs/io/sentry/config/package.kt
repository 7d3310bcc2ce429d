// Stands in for io.sentry.config: a class of merged static helpers.
package io.sentry.config

import android.net.Uri
import privacy.DataAction

object a_2 {
    /** True when [url] must be consumed rather than navigated to: a scheme a WebView does not load. */
    @JvmStatic
    fun e(url: String) = Uri.parse(url).scheme.let { it != "http" && it != "https" }

    /** The stricter of two data actions. */
    @JvmStatic
    fun V(current: Any?, next: Any?): Any? =
        if ((next as DataAction).ordinal > (current as DataAction).ordinal) next else current

    @JvmStatic
    fun <T> Z(element: T): Set<T> = setOf(element)

    @JvmStatic
    fun <T> g(list: List<T>): List<T> = java.util.Collections.unmodifiableList(list)
}
