/*
 * Exercises DispatchFunction0, which pairs a captured object with a kind number and, on invoke,
 * runs the zero-argument action that kind selects against the object. A one-argument form wraps a
 * plain function instead. Each test builds a real target, invokes one kind and checks the returned
 * value or the exception raised, so the numbers here pin which action each kind selects.
 * Robolectric supplies the media codec, application and looper shadows the targets need.
 */
package app.serialization

import android.media.*
import components.EncodedSource
import io.sentry.*
import java.math.BigInteger
import javax.net.ssl.SSLPeerUnverifiedException
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.shadows.*
import tls.SecureConnection
import widgets.FileProvider

@RunWith(RobolectricTestRunner::class)
class DispatchFunction0Test {
    /**
     * Filled by the logger below: vararg calls add their level name, throwable calls add their
     * message, and the third overload adds nothing, so the list shows which overloads ran and in
     * what order.
     */
    private val logs = ArrayList<String>()
    private val logger = object : ILogger {
        override fun log(level: SentryLevel, message: String, vararg args: Any?) { logs += "$level" }
        override fun log(level: SentryLevel, message: String, throwable: Throwable?) { logs += message }
        override fun log(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?) = Unit
        override fun isEnabled(level: SentryLevel?) = true
    }

    @Test
    fun encoderFormatClampsTheBitrate() {
        val avc = "video/avc"
        // Only an AVC encoder named "enc" is registered, so the capability lookup succeeds for AVC
        // and fails for VP8.
        val caps = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setIsEncoder(true).setColorFormats(intArrayOf(1))
            .setMediaFormat(MediaFormat().apply { setString(MediaFormat.KEY_MIME, avc) }).build()
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("enc").setIsEncoder(true).setCapabilities(caps).build())
        ShadowMediaCodec.addEncoder(avc, ShadowMediaCodec.CodecConfig(1, 1) { _, _ -> })
        // Both configs request 640x480 at 30 fps and 900,000,000 bit/s and differ only in MIME
        // type; kind 27 builds the MediaFormat for each.
        val f = listOf(avc, "video/x-vnd.on2.vp8").map {
            val config = io.sentry.android.replay.video.MuxerConfig(640, 480, 30f, 900_000_000, it)
            DispatchFunction0(video.EncoderSetup(config, SentryOptions(logger), MediaCodec.createByCodecName("enc")), 27).invoke() as MediaFormat
        }
        // AVC's bitrate comes back as 64000, while VP8's request passes through unchanged; the AVC
        // format also carries color format 2130708361 and an i-frame interval of 6.
        assertEquals(listOf(64000, 900_000_000, 2130708361, 6), f.map { it.getInteger("bitrate") } + f[0].getInteger("color-format") + f[0].getInteger("i-frame-interval"))
        // One DEBUG vararg call comes before the throwable call that reports the failed codec
        // lookup.
        assertEquals(listOf("DEBUG", "Could not retrieve MediaCodec info"), logs)
    }

    @Test
    fun valuesFromCapturedObjects() {
        val m = 0xFFFFFFFFu
        // Kind 28 packs the three 32-bit parts most significant first, so 0xffffffff, 2 and
        // 0xffffffff become the digits ffffffff 00000002 ffffffff of one unsigned BigInteger.
        assertEquals(BigInteger("ffffffff00000002ffffffff", 16), DispatchFunction0(ids.TripleId(m, 2u, m), 28).invoke())
        val app = getApplication()
        // Kind 16 resolves the store name to a file: a "preferences_pb" name gives an absolute
        // path, and a ".json" name raises IllegalStateException.
        assertTrue((DispatchFunction0(FileProvider(app, "s.preferences_pb"), 16).invoke() as java.io.File).isAbsolute)
        assertThrows(IllegalStateException::class.java, DispatchFunction0(FileProvider(app, "s.json"), 16)::invoke)
        val conn = SecureConnection()
        // Kind 14 reads the peer info, so it throws NullPointerException until peerInfo is set.
        assertThrows(NullPointerException::class.java, DispatchFunction0(conn, 14)::invoke)
        conn.peerInfo = SecureConnection.PeerInfo(emptyList())
        assertEquals(listOf<Any>(), DispatchFunction0(DispatchFunction0(conn, 14)).invoke())
        // An SSLPeerUnverifiedException from the wrapped function becomes an empty list, but any
        // other exception, as in the next line, reaches the caller.
        assertEquals(listOf<Any>(), DispatchFunction0 { throw SSLPeerUnverifiedException("no") }.invoke())
        assertThrows(IllegalStateException::class.java, DispatchFunction0 { error("x") }::invoke)
        // Kind 4 parses the text as a JSON object: valid input gives a = 1, while the empty and
        // the malformed input both give null instead of throwing.
        assertEquals(listOf(1, null, null), listOf("{\"a\":1}", "", "bad").map {
            (DispatchFunction0(EncodedSource(it), 4).invoke() as org.json.JSONObject?)?.getInt("a")
        })
        val unit = DispatchFunction0(serializers.ObjectSerializer(), 1).invoke() as DescriptorImpl
        assertEquals("kotlin.Unit()", unit.toString())
        // Kind 0 applied to the descriptor returns its hash code.
        assertEquals(DispatchFunction0(unit, 0).invoke(), unit.hashCode())
    }

    @Test
    fun messages() {
        // Kind 10 formats a cached pair by its first value; kind 11 puts each list item on its own
        // line after the header.
        assertEquals(listOf("Return from cache: a", "Download and score stat:\nx\ny"),
            listOf(DispatchFunction0("a" to 1, 10), DispatchFunction0(arrayListOf("x", "y"), 11)).map { it.invoke() })
    }

    @Test
    fun eachScopeGetsItsOwnRootJob() {
        val c = components.ScopedComponent(kotlinx.coroutines.Dispatchers.IO)
        // Kind 3 builds a new scope on each call, each with its own Job but the same IO
        // dispatcher.
        val (a, b) = List(2) { DispatchFunction0(c, 3).invoke() as kotlinx.coroutines.CoroutineScope }
        assertNotSame(a.coroutineContext[kotlinx.coroutines.Job], b.coroutineContext[kotlinx.coroutines.Job])
        assertSame(kotlinx.coroutines.Dispatchers.IO, a.coroutineContext[kotlin.coroutines.ContinuationInterceptor])
    }
}
