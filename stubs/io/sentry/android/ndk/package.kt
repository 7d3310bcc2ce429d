// Stands in for the crash reporter's native-crash module.
package io.sentry.android.ndk

object SentryNdk {
    @JvmField var step = Runnable {}

    @JvmStatic
    fun a() = step.run()
}
