/*
 * Exercises three uses of Scanner. As a property delegate, it reads and writes a two-bit enum
 * field inside an owner's flags. As a bitmap scanner, it finds the bounds of pixels that differ
 * from a white reference. As a message channel, it encodes a send, runs the receiver's handler
 * through its queue and decodes the reply.
 */
package flags

import android.graphics.*
import kotlinx.coroutines.*
import messaging.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import protoflags.FlagField
import scanning.*

@RunWith(RobolectricTestRunner::class)
class ScannerTest {
    // The numbers 0 to 2 all fit the two-bit field used below.
    enum class Mode(override val number: Int) : proto.NumberedEnum { A(0), B(1), C(2) }

    @Test
    fun flagDelegateDecodesAndWritesTheFieldBits() {
        val f = FlagField(2, 2, Mode.entries)
        val p = ClassFlagsProperty.INSTANCE
        val s = Scanner(p, f, Mode.entries, arrayListOf(Progression(f, 0), Progression(f, 1), Progression(f, 2)))
        // Bits 2 and 3 of 0b110111 are 01, giving Mode.B. Writing C (number 2, binary 10) replaces
        // just those two bits, so 0b110111 becomes 0b111011 and the other bits are kept.
        val owner = metadata.MetadataClass().apply { flags = 0b110111 }
        assertEquals(Mode.B, s.getValue(owner, p))
        s.setValue(owner, p, Mode.C)
        assertEquals(0b111011, owner.flags)
    }

    @Test
    fun scanFindsContentBoundsInBitmapCoordinates() {
        val b = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        b.setPixel(2, 1, Color.RED)
        // This pixel is close enough to the white reference to count as background, as the
        // expected right edge of 4 shows.
        b.setPixel(4, 2, Color.rgb(250, 250, 250))
        b.setPixel(3, 3, Color.BLUE)
        val s = Scanner(Dispatchers.Unconfined, ScanConfig(), colors.ColorState(ReferenceColor(Color.WHITE, 10f)), PixelsExtractor())
        // Right and bottom are exclusive: red at (2,1) and blue at (3,3) give Rect(2, 1, 4, 4).
        assertEquals(Rect(2, 1, 4, 4), runBlocking { Scanner.scanBitmap(s, b) })
        val r = Rect(3, 1, 6, 4)
        val px = PixelsExtractor().extract(b, r)
        // Edges come back in bitmap coordinates: blue at x 3 and y 3 gives 3 for both LEFT and
        // BOTTOM inside r. With the range 1..2, the left scan finds nothing, so that range leaves
        // out the blue pixel.
        assertEquals(listOf(3, null, 3), listOf(s.scanEdge(Edge.LEFT, r, px, false, null), s.scanEdge(Edge.LEFT, r, px, false, 1..2),
            s.scanEdge(Edge.BOTTOM, r, px, false, null)))
    }

    @Test
    fun channelSendsEncodedMessagesAndRepliesDecoded() {
        val m = LocalMessenger()
        val answers = ArrayList<Any?>()
        // The receiver's queue records each message it runs before running it.
        val receiver = Scanner(m, "ch", TextCodec, queues.HandlerQueue { answers += "queued"; it.run() })
        receiver.setMessageHandler { message, reply -> reply.reply("got $message") }
        Scanner(m, "ch", TextCodec, null).send("hi") { answers += it }
        receiver.setMessageHandler(null)
        Scanner(m, "ch", TextCodec, null).send("again") { answers += it }
        // Only the first message went through the receiver's queue. With the handler removed, the
        // second send is answered with null.
        assertEquals(listOf("queued", "got hi", null), answers)
    }
}
