// Stands in for the crash reporter's utility helpers.
package io.sentry.util

import java.util.Locale

object Objects {
    @JvmStatic
    fun <T> requireNonNull(obj: T?, message: String): T = obj ?: throw IllegalArgumentException(message)
}

object m_2 {
    @JvmStatic
    fun p(s: String) = s.uppercase(Locale.US)
}
