// Stands in for the crash reporter's protocol types (event id, SDK version).
package io.sentry.protocol

class SentryId(@JvmField val uuid: java.util.UUID = java.util.UUID.randomUUID())

class SdkVersion(@JvmField val name: String, @JvmField val version: String)

/** One stack frame of an error report. */
class SentryStackFrame {
    @JvmField var k: Boolean? = null
    @JvmField var f: String? = null
    @JvmField var e: String? = null
    @JvmField var d: String? = null
    @JvmField var g: Int? = null
    @JvmField var m: Boolean? = null
}

class c_2

class FeatureFlags

class SentryStackTrace(@JvmField val frames: List<SentryStackFrame>) {
    @JvmField var c: Boolean? = null
}

/** One thread: a id, b priority, c name, d state, e current, g daemon, i stack trace. */
class SentryThread {
    @JvmField var a: Long? = null
    @JvmField var b: Int? = null
    @JvmField var c: String? = null
    @JvmField var d: String? = null
    @JvmField var e: Boolean? = null
    @JvmField var g: Boolean? = null
    @JvmField var i: SentryStackTrace? = null
}
