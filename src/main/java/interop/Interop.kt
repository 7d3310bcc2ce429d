/*
 * Holds two helpers. One wraps an InvocationHandler in a dynamic proxy for a single interface. The
 * other renders a Date as ISO-8601 UTC text with milliseconds.
 */
package interop

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object Interop {
    /**
     * A null handler gives null, and cls must be an interface or Proxy throws
     * IllegalArgumentException.
     */
    fun castTo(cls: Class<*>, handler: InvocationHandler?): Any? =
        handler?.let { Proxy.newProxyInstance(cls.classLoader, arrayOf(cls), it) }

    /**
     * Makes a new formatter on each call because SimpleDateFormat is not thread-safe; for example,
     * epoch 0 gives 1970-01-01T00:00:00.000Z.
     */
    fun formatDate(date: Date): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)
}
