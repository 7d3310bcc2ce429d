// Stands in for the crash reporter's Android thread utilities.
package io.sentry.android.core.internal.util

object d_2 {
    @JvmField @Volatile var b = 0
}
