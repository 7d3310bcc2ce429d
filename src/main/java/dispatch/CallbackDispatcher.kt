package dispatch

import io.sentry.protocol.A

/** Turns a stack into frames, innermost last; frames of classes under inAppIncludes are marked in-app. */
class CallbackDispatcher(private val inAppIncludes: List<String>) {
    fun buildStackFrames(elements: Array<StackTraceElement>, inAppLogic: Boolean): List<A>? =
        elements.reversed().map { e ->
            A().apply {
                f = e.className
                this.e = e.methodName
                d = e.fileName
                if (e.lineNumber >= 0) g = e.lineNumber
                m = e.isNativeMethod
                k = inAppIncludes.any { e.className.startsWith(it) }
            }
        }
}
