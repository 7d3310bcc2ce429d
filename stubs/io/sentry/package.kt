// Stands in for the crash reporter's core types (logger, levels, options, envelopes, enabled flag).
package io.sentry

enum class SentryLevel { DEBUG, INFO, WARNING, ERROR, FATAL }

interface ILogger {
    fun log(level: SentryLevel, message: String, vararg args: Any?)
    fun log(level: SentryLevel, message: String, throwable: Throwable?)
    fun log(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?)
    fun isEnabled(level: SentryLevel?): Boolean
}

class SentryEnvelopeHeader(
    @JvmField val eventId: io.sentry.protocol.SentryId?,
    @JvmField val sdkVersion: io.sentry.protocol.SdkVersion?,
    @JvmField val traceContext: Any?,
)

class SentryEnvelopeItem(@JvmField val type: String, @JvmField val data: ByteArray)

interface W2_2

interface ObjectWriter

object NoOpLogger : ILogger {
    override fun log(level: SentryLevel, message: String, vararg args: Any?) = Unit
    override fun log(level: SentryLevel, message: String, throwable: Throwable?) = Unit
    override fun log(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?) = Unit
    override fun isEnabled(level: SentryLevel?) = false
}

interface IScopes {
    fun captureEnvelope(data: ByteArray) {}
}

/** Sends cached envelope files through the scopes. */
class EnvelopeSender(
    @JvmField val scopes: IScopes,
    @JvmField val serializer: Any?,
    @JvmField val logger: ILogger,
    @JvmField val flushTimeoutMillis: Long,
    @JvmField val maxQueueSize: Int,
) : DirectoryProcessor {
    override fun processFile(file: java.io.File) {
        scopes.captureEnvelope(file.readBytes())
        file.delete()
    }
}

class SendCachedEnvelopeFireAndForgetIntegration {
    interface SendFireAndForgetFactory {
        fun create(scopes: IScopes, options: SentryOptions): SendFireAndForget?

        companion object {
            // Ignores the logger here, where Sentry's check logs a message when no path is set.
            @JvmStatic
            fun hasValidPath(path: String?, logger: ILogger?): Boolean = !path.isNullOrBlank()
        }
    }

    /** Hands every file of the directory to the sender. */
    class SendFireAndForget(
        @JvmField val logger: ILogger,
        @JvmField val directoryPath: String,
        @JvmField val sender: DirectoryProcessor,
        @JvmField val directory: java.io.File,
    ) : Runnable {
        override fun run() {
            val files = directory.listFiles()?.filter { it.isFile }?.sortedBy { it.name } ?: return
            logger.log(SentryLevel.DEBUG, "Processing %d items from %s", files.size, directoryPath)
            files.forEach { sender.processFile(it) }
        }
    }
}

enum class DataCategory { Default, Error, Session, Attachment, Transaction }

object Sentry {
    @JvmField
    var enabled = false

    @JvmStatic
    fun f() = enabled
}

/** Answers whether a logger writes fatal messages. */
class SentryIntegrationPackageStorage private constructor() {
    /**
     * Only asks the logger about FATAL here, where Sentry compares the versions of registered
     * packages and answers true when they differ.
     */
    fun checkForMixedVersions(logger: ILogger?): Boolean = logger != null && logger.isEnabled(SentryLevel.FATAL)

    companion object {
        private val instance = SentryIntegrationPackageStorage()

        @JvmStatic
        fun getInstance() = instance
    }
}

interface JsonSerializable {
    fun serialize(writer: com.appodeal.ads.adapters.bidmachine.banner.SharedListener, logger: ILogger?)
}

/** A breadcrumb: e is its category, g its type. */
class Breadcrumb {
    @JvmField var e: String? = null
    @JvmField var g: String? = null
}

/** A hint: b(name) marks it and returns the earlier mark. */
class Hint {
    private val marks = HashMap<String, Any?>()

    fun b(name: String): Any? = marks.put(name, true)
}

interface IVersionDetector {
    fun checkForMixedVersions(): Boolean
}

interface DirectoryProcessor {
    fun processFile(file: java.io.File)
}

/** Sends each outbox file through the scopes, then deletes it. */
class OutboxSender(
    private val scopes: IScopes,
    envelopeReader: Any?,
    serializer: ISerializer,
    logger: ILogger,
    flushTimeoutMillis: Long,
    maxQueueSize: Int,
) : DirectoryProcessor {
    override fun processFile(file: java.io.File) {
        scopes.captureEnvelope(file.readBytes())
        file.delete()
    }
}

interface ISerializer {
    fun serialize(value: Any?, writer: java.io.Writer)
    fun <T> deserialize(reader: java.io.Reader, clazz: Class<T>): T?
}

/** Writes an object's instance fields as one JSON object and reads them back into a new instance. */
class JsonSerializer : ISerializer {
    override fun serialize(value: Any?, writer: java.io.Writer) {
        val json = org.json.JSONObject()
        value?.javaClass?.declaredFields?.filter { !java.lang.reflect.Modifier.isStatic(it.modifiers) }
            ?.forEach { it.isAccessible = true; json.put(it.name, it.get(value)) }
        writer.write(json.toString())
    }

    /**
     * Fills any class with a no-argument constructor, where Sentry's JsonSerializer gives null for
     * a class it has no deserializer for.
     */
    override fun <T> deserialize(reader: java.io.Reader, clazz: Class<T>): T? {
        val json = org.json.JSONObject(reader.readText())
        return clazz.getDeclaredConstructor().newInstance().also { obj ->
            clazz.declaredFields.filter { json.has(it.name) }.forEach { it.isAccessible = true; it.set(obj, json.get(it.name)) }
        }
    }
}
