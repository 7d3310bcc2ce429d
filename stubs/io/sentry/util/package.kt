// Stands in for the crash reporter's utility helpers.
package io.sentry.util

object Objects {
    @JvmStatic
    fun <T> requireNonNull(obj: T?, message: String): T = obj ?: throw IllegalArgumentException(message)
}
