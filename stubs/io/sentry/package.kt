// Stands in for the crash reporter's core types (logger, levels, options, envelopes, enabled flag).
package io.sentry

enum class SentryLevel { DEBUG, INFO, WARNING, ERROR, FATAL }

typealias c2 = SentryLevel

interface ILogger {
    fun log(level: SentryLevel, message: String, vararg args: Any?)
    fun log(level: SentryLevel, message: String, throwable: Throwable?)
    fun log(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?)
    fun isEnabled(level: SentryLevel?): Boolean
    fun e(level: c2, throwable: Throwable?, message: String, vararg args: Any?) = log(level, throwable, message, *args)
    fun f(level: c2, message: String, throwable: Throwable?) = log(level, message, throwable)
    fun i(level: c2, message: String, vararg args: Any?) = log(level, message, *args)
}

open class SentryOptions {
    var logger: ILogger? = null
    var isDebug = false
    var diagnosticLevel = SentryLevel.DEBUG
}

class SentryEnvelopeHeader(
    @JvmField val eventId: io.sentry.protocol.SentryId?,
    @JvmField val sdkVersion: io.sentry.protocol.SdkVersion?,
    @JvmField val traceContext: Any?,
)

class SentryEnvelopeItem(@JvmField val type: String, @JvmField val data: ByteArray)

interface W2_2

interface e1_2

object NoOpLogger : ILogger {
    override fun log(level: SentryLevel, message: String, vararg args: Any?) = Unit
    override fun log(level: SentryLevel, message: String, throwable: Throwable?) = Unit
    override fun log(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?) = Unit
    override fun isEnabled(level: SentryLevel?) = false
}

/** The SDK options that the frame builder and the cached-envelope sender read. */
open class C2_2(@JvmField var logger: ILogger = NoOpLogger) {
    @JvmField var inAppIncludes: List<String> = ArrayList()
    @JvmField var inAppExcludes: List<String> = ArrayList()
    @JvmField var serializer: Any? = null
    @JvmField var flushTimeoutMillis = 15000L
    @JvmField var maxQueueSize = 30
    private var cacheDir: String? = null

    fun getCacheDirPath(): String? = cacheDir

    fun setCacheDirPath(path: String?) {
        cacheDir = path
    }
}

interface Z_2

/** Sends cached envelope files through the scopes. */
class z_2(
    @JvmField val scopes: Z_2,
    @JvmField val serializer: Any?,
    @JvmField val logger: ILogger,
    @JvmField val flushTimeoutMillis: Long,
    @JvmField val maxQueueSize: Int,
)

interface D1_2 {
    fun w(scopes: Z_2, options: C2_2): com.applovin.impl.S_2?

    companion object {
        @JvmStatic
        fun F(path: String, logger: ILogger): Boolean = path.isNotBlank()
    }
}

enum class DataCategory { Default, Error, Session, Attachment, Transaction }

object F1_2 {
    @JvmField
    var enabled = false

    @JvmStatic
    fun f() = enabled
}
