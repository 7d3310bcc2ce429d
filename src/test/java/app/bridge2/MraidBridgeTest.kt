/*
 * Exercises MraidBridge under Robolectric across several separate helpers: MRAID command and
 * parameter checks, a one-time NTP offset load, Base64 of Java-serialised lists, label-asset
 * conversion, bid-token expiry and channel pass-throughs. The NTP test changes the shared NtpTime
 * host, port and timeout, and the token test writes into the shared C0_2.tokens map, so these
 * globals stay set for any later test in the same process.
 */
package app.bridge2

import android.graphics.Bitmap
import android.util.Base64
import com.explorestack.protobuf.adcom.Ad.Display.Native.Asset.LabelAsset
import com.explorestack.protobuf.adcom.NativeAssetPosition
import io.bidmachine.BidToken
import io.bidmachine.C0_2
import io.bidmachine.PositionData
import ntp.NtpTime
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class MraidBridgeTest {
    /**
     * JUnit builds a new test object for each test method, so each test gets its own bridge.
     */
    private val bridge = MraidBridge()

    @Test
    fun commandChecks() {
        assertTrue(bridge.isSupported("expand") && !bridge.isSupported("x"))
        // Each command needs one key, and having the key is enough even when its value is empty,
        // while an empty map fails.
        mapOf("open" to "url", "openPrivacySheet" to "data", "createCalendarEvent" to "eventJSON", "useCustomClose" to "useCustomClose")
            .forEach { (c, k) -> assertTrue(bridge.hasRequiredParams(c, hashMapOf(k to "")) && !bridge.hasRequiredParams(c, hashMapOf())) }
        // A command that is not listed has no required keys, so an empty map passes.
        assertTrue(bridge.hasRequiredParams("unknown", hashMapOf()))
        // forceOrientation alone does not satisfy setOrientationProperties.
        assertFalse(bridge.hasRequiredParams("setOrientationProperties", hashMapOf("forceOrientation" to "none")))
        val resize = hashMapOf("width" to "", "height" to "", "offsetX" to "", "offsetY" to "", "customClosePosition" to "")
        assertFalse(bridge.hasRequiredParams("setResizeProperties", resize))
        // The five keys above still fail, and adding allowOffscreen makes the set complete.
        resize["allowOffscreen"] = "true"
        assertTrue(bridge.hasRequiredParams("setResizeProperties", resize))
        // Only the scheme prefix is stripped, leaving the command name.
        assertEquals("close", bridge.removeScheme("mraid://close"))
    }

    @Test
    fun ntpOffsetLoadsOnceAndAgainAfterFailure() {
        // Loopback UDP socket on an ephemeral port, answered by the daemon thread below.
        val server = DatagramSocket(0, InetAddress.getLoopbackAddress())
        var asked = 0
        Thread {
            while (true) {
                val p = DatagramPacket(ByteArray(48), 48)
                server.receive(p)
                // The first request is received and counted but gets no reply, so the first load
                // times out.
                if (asked++ == 0) continue
                // The seconds value is one minute ahead of the local clock, which is why the
                // offset is expected near 60 000 ms.
                val seconds = (System.currentTimeMillis() + 60_000) / 1000 + 2208988800L
                // Only the timestamp seconds at bytes 32 and 40 are set, and the rest of the
                // 48-byte reply is zero.
                val b = ByteBuffer.allocate(48).putInt(32, seconds.toInt()).putInt(40, seconds.toInt()).array()
                server.send(DatagramPacket(b, 48, p.socketAddress))
            }
        }.apply { isDaemon = true; start() }
        NtpTime.host = InetAddress.getLoopbackAddress().hostAddress!!
        NtpTime.port = server.localPort
        NtpTime.timeoutMs = 1000
        // With a 1000 ms timeout the unanswered first request ends in SocketTimeoutException and
        // leaves NtpTime uninitialised.
        assertThrows(java.net.SocketTimeoutException::class.java) { bridge.load() }
        assertFalse(NtpTime.initialized)
        // A failed load can be retried, and once it succeeds the next call sends nothing, so the
        // server sees exactly two requests.
        bridge.load()
        bridge.load()
        assertTrue(NtpTime.initialized)
        // The 1500 ms tolerance covers truncation to whole seconds plus the local round trip.
        assertEquals(60_000.0, NtpTime.offsetMs.toDouble(), 1500.0)
        assertEquals(2, asked)
    }

    @Test
    fun encodeList() {
        // The Base64 text decodes to a Java-serialised list that reads back equal to the input.
        val bytes = Base64.decode(bridge.encodeList(listOf("a", 1)), Base64.DEFAULT)
        assertEquals(listOf("a", 1), ObjectInputStream(ByteArrayInputStream(bytes)).readObject())
        // A plain Any cannot be serialised, and that failure comes out of encodeList as a
        // RuntimeException.
        assertThrows(RuntimeException::class.java) { bridge.encodeList(listOf(Any())) }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun toLabelData() {
        // A real 2x2 PNG needs native graphics, hence the GraphicsMode annotation.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val content = Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)
        val label = bridge.toLabelData(LabelAsset(NativeAssetPosition.ASSET_POSITION_BOTTOM_RIGHT, content, 4, 5))!!
        // Width and height pass through unchanged, and the bottom-right asset position maps to
        // PositionData.BottomRight.
        assertEquals(listOf(4, 5, PositionData.BottomRight), listOf(label.width, label.height, label.position))
        // null for an invalid position, for content that is not Base64, and for Base64 whose bytes
        // are not an image.
        assertNull(bridge.toLabelData(LabelAsset(NativeAssetPosition.ASSET_POSITION_INVALID, content, 4, 5)))
        assertNull(bridge.toLabelData(LabelAsset(NativeAssetPosition.ASSET_POSITION_TOP_LEFT, "%%", 4, 5)))
        assertNull(bridge.toLabelData(LabelAsset(NativeAssetPosition.ASSET_POSITION_TOP_LEFT, "AAAA", 4, 5)))
    }

    @Test
    fun expiredToken() {
        val token = BidToken("t1")
        // The token must be in the shared map before onExpired can remove it.
        C0_2.tokens["t1"] = token
        bridge.onExpired(token)
        assertTrue(token.adRequestDestroyed && C0_2.tokens.isEmpty())
        // onExpired casts its argument, so a plain String throws.
        assertThrows(ClassCastException::class.java) { bridge.onExpired("t1") }
    }

    @Test
    fun passThroughs() {
        val messenger = messaging.LocalMessenger()
        val calls = ArrayList<Any?>()
        // Both channels use the name c on one messenger, so the invoke below reaches the bridge's
        // handler.
        io.flutter.plugin.common.MethodChannel(messenger, "c").setMethodCallHandler(bridge)
        io.flutter.plugin.common.MethodChannel(messenger, "c").invokeMethod("m", null) { calls += channel.BufferCodec.decode(it as ByteBuffer) }
        bridge.onMessage(channel.BufferCodec.encode("x")) { calls += it }
        // Across the channel call and the direct onMessage call, exactly one null reply is
        // collected.
        assertEquals(listOf(null), calls)
        // mapTime returns its input unchanged.
        assertEquals(7L, bridge.mapTime(7L))
    }
}
