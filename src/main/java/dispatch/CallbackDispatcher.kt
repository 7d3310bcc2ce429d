package dispatch

import app.ads.AdEventBridge
import io.sentry.SentryOptions
import io.sentry.protocol.SentryStackFrame

/** Turns a thread's stack into frames through AdEventBridge's frame builder, under [options]' in-app rules. */
class CallbackDispatcher(options: SentryOptions) {
    private val bridge = AdEventBridge(options, 0)

    @Suppress("UNCHECKED_CAST")
    fun buildStackFrames(elements: Array<StackTraceElement>, inAppLogic: Boolean): List<SentryStackFrame>? =
        bridge.buildStackFrames(elements as Array<StackTraceElement?>, inAppLogic)
}
