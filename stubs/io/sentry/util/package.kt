// Stands in for the crash reporter's utility helpers.
package io.sentry.util

import java.util.Locale

object Objects {
    @JvmStatic
    fun <T> requireNonNull(obj: T?, message: String): T = obj ?: throw IllegalArgumentException(message)
}

/** A lock that `use {}` releases. */
class AutoClosableReentrantLock {
    /**
     * Unlike Sentry's class, which itself extends ReentrantLock, this stub wraps a private lock,
     * so callers can only lock it through acquire().
     */
    private val lock = java.util.concurrent.locks.ReentrantLock()

    fun acquire(): AutoCloseable {
        lock.lock()
        return AutoCloseable { lock.unlock() }
    }
}

interface i_2 {
    fun e(): Any?
}

object m_2 {
    @JvmStatic
    fun p(s: String) = s.uppercase(Locale.US)
}

object b_2 {
    @JvmField
    var a_4: android.app.UiModeManager? = null
}

object c_2 {
    /** The TV device category (ordinal + 1). */
    @JvmField
    val a = 1
}

object JsonSerializationUtils {
    @JvmStatic
    fun calendarToMap(calendar: java.util.Calendar): Map<String, Any?> = mapOf(
        "year" to calendar.get(java.util.Calendar.YEAR),
        "month" to calendar.get(java.util.Calendar.MONTH),
        "dayOfMonth" to calendar.get(java.util.Calendar.DAY_OF_MONTH),
        "hourOfDay" to calendar.get(java.util.Calendar.HOUR_OF_DAY),
        "minute" to calendar.get(java.util.Calendar.MINUTE),
        "second" to calendar.get(java.util.Calendar.SECOND),
    )
}
