// Stands in for the crash reporter's utility helpers.
package io.sentry.util

import java.util.Locale

object Objects {
    @JvmStatic
    fun <T> requireNonNull(obj: T?, message: String): T = obj ?: throw IllegalArgumentException(message)
}

/** A lock that `use {}` releases. */
class a_2 {
    private val lock = java.util.concurrent.locks.ReentrantLock()

    fun d(): AutoCloseable {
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

    @JvmStatic
    fun <T> k(obj: T?, message: String): T = Objects.requireNonNull(obj, message)
}
