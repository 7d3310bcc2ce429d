// Stands in for the crash reporter's Android thread utilities.
package io.sentry.android.core.internal.util

object AndroidThreadChecker {
    @JvmField @Volatile var mainThreadSystemId = 0
}
