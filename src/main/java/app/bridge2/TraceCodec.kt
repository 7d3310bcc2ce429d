/*
 * Serves several roles through one class whose call handling depends on the kind field. Its
 * companion looks up classes by name and logs why a lookup failed. The converter pair writes an
 * AnrStackTrace to a stream and reads one back from bytes with a versioned, bounded layout. get()
 * assembles a SchedulerConfig from a per-priority delay table, with an MraidBridge as its wall
 * clock. The three track-related overrides throw, and onMethodCall replies only when kind is not
 * 15.
 */
package app.bridge2

import android.os.SystemClock
import android.util.Base64

import channel.CallHandler
import channel.ChannelCall

import clock.TimeSource

import extractor.TrackEvent
import extractor.TrackResult
import extractor.TrackSource

import inject.Provider

import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.I_2
import io.sentry.android.core.anr.AnrStackTrace
import io.sentry.cache.tape.ObjectQueue
import io.sentry.util.i_2

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.IOException
import java.io.ObjectOutputStream
import java.io.OutputStream
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

import results.CallResult

import scheduling.DelayConfig
import scheduling.SchedulerConfig
import scheduling.SchedulingFlag

import time.Clock

import transport.Priority

class TraceCodec(@JvmField val kind: Int) : Provider, TrackSource, ObjectQueue.Converter<AnrStackTrace>, i_2,
    io.sentry.hints.i_2, Clock, CallHandler, TimeSource {

    companion object {

        @JvmStatic
        fun isAvailable(options: SentryOptions?, className: String): Boolean {
            // A null options gives a null logger, so the lookup still runs but nothing is logged.
            return isClassAvailable(className, options?.logger)
        }

        @JvmStatic
        fun isClassAvailable(className: String, logger: ILogger?): Boolean {
            return loadClass(className, logger) != null
        }

        @JvmStatic
        fun loadClass(className: String, logger: ILogger?): Class<*>? {
            // Class.forName also runs static initializers, so a failure there lands in the
            // Throwable branch and is logged at ERROR, while a missing class is only logged at
            // INFO. Every failure returns null rather than throwing.
            try {
                return Class.forName(className)
            } catch (e: ClassNotFoundException) {
                logger?.log(SentryLevel.INFO, "Class not available: $className")
            } catch (e: UnsatisfiedLinkError) {
                logger?.log(SentryLevel.ERROR, "Failed to load (UnsatisfiedLinkError) $className", e)
            } catch (e: Throwable) {
                logger?.log(SentryLevel.ERROR, "Failed to initialize $className", e)
            }
            return null
        }
    }

    private fun ignoreCall(call: ChannelCall, result: CallResult) {}

    override fun onMethodCall(call: ChannelCall, result: CallResult) {
        // With kind 15 the result is never completed, so the caller gets no reply; every other
        // kind replies with success and null.
        when (kind) {
            15 -> {}
            else -> result.success(null)
        }
    }

    @Throws(IOException::class)
    fun serializeList(list: List<*>): String {
        val stream = ByteArrayOutputStream()
        val objectStream = ObjectOutputStream(stream)
        objectStream.writeObject(list)
        objectStream.flush()
        val encoded: String = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
        return encoded
    }

    override fun e(): Any? {
        return I_2.g()
    }

    override fun endTracks() {
        // This class cannot serve as a track source: endTracks, onTrackEvent and track all throw
        // UnsupportedOperationException.
        throw UnsupportedOperationException()
    }

    override fun get(): Any {
        // An MraidBridge is the scheduler clock, so delays are measured against wall-clock time.
        val clock = MraidBridge()
        val configs = HashMap<Priority, DelayConfig>()
        val flags: Set<SchedulingFlag>? = Collections.emptySet()
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        // Values per priority: DEFAULT gets 30000 and 86400000 with no flags, and HIGHEST gets
        // 1000 and 86400000. VERY_LOW gets 86400000 for both and requires DEVICE_IDLE, held in an
        // unmodifiable set.
        val defaultConfig = DelayConfig(30000L, 86400000L, flags)
        configs[Priority.DEFAULT] = defaultConfig
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        val highestConfig = DelayConfig(1000L, 86400000L, flags)
        configs[Priority.HIGHEST] = highestConfig
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        val idleFlags: Set<SchedulingFlag>? =
            Collections.unmodifiableSet(HashSet(Arrays.asList(SchedulingFlag.DEVICE_IDLE)))
        if (idleFlags == null) {
            throw NullPointerException("Null flags")
        }
        val veryLowConfig = DelayConfig(86400000L, 86400000L, idleFlags)
        configs[Priority.VERY_LOW] = veryLowConfig
        // Every Priority constant needs an entry, so adding a constant to Priority without
        // configuring it here makes get() throw IllegalStateException.
        if (configs.keys.size < Priority.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        HashMap<Any, Any>()
        return SchedulerConfig(clock, configs)
    }

    override fun getTime(): Long {
        // Milliseconds since boot, including deep sleep, and unaffected by wall-clock changes;
        // unlike MraidBridge.getTime, values only compare within one boot.
        return SystemClock.elapsedRealtime()
    }

    @Throws(IOException::class)
    override fun toStream(value: AnrStackTrace, sink: OutputStream) {
        // use closes the DataOutputStream, which also closes sink, so the caller's stream cannot
        // be written to afterwards.
        DataOutputStream(sink).use { dataStream ->
            value.serialize(dataStream)
            dataStream.flush()
            sink.flush()
        }
    }

    // Layout: version (1), timestamp, frame count (0..1000), then class, method, "no file" flag, file and line per frame.
    @Throws(IOException::class)
    override fun from(source: ByteArray): AnrStackTrace? {
        // Returns null when the version short is not 1, when the count is outside 0..1000, or when
        // the bytes end early. The count bound keeps a corrupt count from allocating a huge array.
        // Other IOExceptions, such as malformed UTF data, propagate.
        val stream = ByteArrayInputStream(source)
        val dataStream = DataInputStream(stream)
        try {
            if (dataStream.readShort().toInt() == 1) {
                val timestamp = dataStream.readLong()
                val count = dataStream.readInt()
                if (count >= 0 && count <= 1000) {
                    val elements = arrayOfNulls<StackTraceElement>(count)
                    for (i in 0 until count) {
                        val className = dataStream.readUTF()
                        val methodName = dataStream.readUTF()
                        val noFileName = dataStream.readBoolean()
                        // The file name is always present in the data and is read even when the
                        // flag says there is none. This keeps the stream aligned for the line
                        // number; the name is then dropped to null.
                        var fileName: String? = dataStream.readUTF()
                        if (noFileName) {
                            fileName = null
                        }
                        val lineNumber = dataStream.readInt()
                        elements[i] = StackTraceElement(className, methodName, fileName, lineNumber)
                    }
                    // Example: version 1, timestamp 42 and count 0 give an AnrStackTrace with an
                    // empty frame array.
                    return AnrStackTrace(timestamp, elements)
                }
            }
        } catch (e: EOFException) {
        }
        return null
    }

    override fun onTrackEvent(event: TrackEvent) {
        throw UnsupportedOperationException()
    }

    override fun track(id: Int, type: Int): TrackResult {
        throw UnsupportedOperationException()
    }

    /**
     * The bridge argument is ignored; the instance always gets kind 15, so its onMethodCall never
     * answers.
     */
    constructor(bridge: MraidBridge) : this(15)
}
