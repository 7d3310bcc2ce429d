// Stands in for the crash reporter's protocol types (event id, SDK version).
package io.sentry.protocol

class SentryId(@JvmField val uuid: java.util.UUID = java.util.UUID.randomUUID())

class SdkVersion(@JvmField val name: String, @JvmField val version: String)

/** One stack frame of an error report. */
class SentryStackFrame {
    @JvmField var inApp: Boolean? = null
    @JvmField var module: String? = null
    @JvmField var function: String? = null
    @JvmField var filename: String? = null
    @JvmField var lineno: Int? = null
    @JvmField var isNative: Boolean? = null
}

class c_2

class FeatureFlags

class SentryStackTrace(@JvmField val frames: List<SentryStackFrame>) {
    @JvmField var snapshot: Boolean? = null
}

/** One thread of an error report. */
class SentryThread {
    @JvmField var id: Long? = null
    @JvmField var priority: Int? = null
    @JvmField var name: String? = null
    @JvmField var state: String? = null
    @JvmField var crashed: Boolean? = null
    @JvmField var daemon: Boolean? = null
    @JvmField var stacktrace: SentryStackTrace? = null
}
