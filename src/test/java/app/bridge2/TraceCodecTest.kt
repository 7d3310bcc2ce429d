/*
 * Tests TraceCodec's static class-lookup helpers, its scheduler config and clock, method-call
 * forwarding, and the binary form it uses for ANR stack snapshots. Going by the header helper
 * below, a snapshot starts with a short version, a long timestamp and an int frame count, followed
 * by the frames. Bad or incomplete input makes from return null instead of throwing.
 */
package app.bridge2

import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.anr.AnrStackTrace
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import scheduling.DelayConfig
import scheduling.SchedulingFlag
import transport.Priority
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.lang.reflect.Proxy

/**
 * The companion initialiser always throws, so the class is found but fails during static
 * initialisation.
 */
class Boom { companion object { init { throw IllegalStateException() } } }

@RunWith(RobolectricTestRunner::class)
class TraceCodecTest {
    private val codec = TraceCodec(0)

    @Test
    fun classAvailability() {
        val logged = ArrayList<List<Any?>>()
        // The dynamic proxy records the arguments of every ILogger call, so level and message can
        // be checked in order.
        val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ILogger::class.java)) { _, _, args ->
            logged += args.toList(); null
        } as ILogger
        assertEquals(String::class.java, TraceCodec.loadClass("java.lang.String", logger))
        // A missing class is logged at INFO through the options' logger.
        assertFalse(TraceCodec.isAvailable(SentryOptions().apply { this.logger = logger }, "no.Such"))
        // A class that exists but fails to initialise is logged at ERROR and counts as
        // unavailable.
        assertFalse(TraceCodec.isClassAvailable(Boom::class.java.name, logger))
        // With null options nothing is logged, which keeps the total at two entries.
        assertFalse(TraceCodec.isAvailable(null, "no.Such"))
        assertEquals(listOf(SentryLevel.INFO, "Class not available: no.Such"), logged[0].take(2))
        assertEquals(listOf(SentryLevel.ERROR, "Failed to initialize app.bridge2.Boom"), logged[1].take(2))
        assertEquals(2, logged.size)
    }

    @Test
    fun schedulerConfigAndClocks() {
        val config = codec.get() as scheduling.SchedulerConfig
        assertTrue(config.clock is MraidBridge)
        val day = 86400000L
        // Each priority's first value is 30000, 1000 or one day, the second value is always one
        // day, and only VERY_LOW carries DEVICE_IDLE.
        assertEquals(mapOf(Priority.DEFAULT to DelayConfig(30000, day, setOf()), Priority.HIGHEST to DelayConfig(1000, day, setOf()),
            Priority.VERY_LOW to DelayConfig(day, day, setOf(SchedulingFlag.DEVICE_IDLE))), config.values)
        // getTime reads SystemClock.elapsedRealtime.
        assertEquals(android.os.SystemClock.elapsedRealtime(), codec.getTime())
        val answers = ArrayList<Any?>()
        val result = object : results.CallResult { override fun success(result: Any?) { answers += result } }
        // Between the codec built on an MraidBridge and the one built with 0, exactly one
        // success(null) arrives.
        TraceCodec(MraidBridge()).onMethodCall(channel.ChannelCall("m", null), result)
        codec.onMethodCall(channel.ChannelCall("m", null), result)
        assertEquals(listOf(null), answers)
    }

    @Test
    fun snapshotRoundTrip() {
        // The second frame has a null file name and a negative line, and both must survive the
        // round trip.
        val frames = arrayOf(StackTraceElement("a.B", "m", "B.kt", 4), StackTraceElement("c.D", "n", null, -2))
        val out = ByteArrayOutputStream()
        codec.toStream(AnrStackTrace(42L, arrayOf(*frames)), out)
        val back = codec.from(out.toByteArray())!!
        assertEquals(42L, back.timestampMs)
        assertArrayEquals(frames, back.stack)
        // The header takes 14 bytes, so cutting the data to 20 bytes ends it inside the frames and
        // from returns null.
        assertNull(codec.from(out.toByteArray().copyOf(20)))
        fun header(version: Int, count: Int) = ByteArrayOutputStream().also {
            DataOutputStream(it).run { writeShort(version); writeLong(1); writeInt(count) }
        }.toByteArray()
        // A version 2 header is rejected.
        assertNull(codec.from(header(2, 0)))
        // A count of 1001 with no frame data behind it yields null.
        assertNull(codec.from(header(1, 1001)))
        // A zero count needs no frames and reads back as an empty stack.
        assertEquals(0, codec.from(header(1, 0))!!.stack.size)
    }
}
