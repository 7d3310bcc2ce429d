/*
 * Bundles four untyped slots whose roles depend on which constructor was used. Each method casts
 * the slots back to the types one constructor stores. scanEdge and scanBitmap need the scanning
 * constructor, getValue and setValue the flag-delegate one, and send and setMessageHandler the
 * messaging one. Calling a method on a scanner built another way makes a cast throw.
 */
package flags

import android.graphics.Bitmap
import android.graphics.Rect
import colors.ColorState
import common.ScanContext
import descriptors.Descriptor
import dispatchers.CoroutineDispatchers
import environment.Environment
import imaging.ColorMath
import io.sentry.clientreport.d_2
import kotlin.coroutines.CoroutineContext
import kotlin.enums.EnumEntries
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.math.sqrt
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import messaging.Codec
import messaging.IncomingHandler
import messaging.Messenger
import messaging.Reply
import messaging.ReplyForwarder
import metadata.MetadataClass
import proto.NumberedEnum
import protoflags.FlagField
import queues.HandlerQueue
import resolve.ResolutionContext
import resolve.TypeParameterResolver
import scanning.Edge
import scanning.PixelsExtractor
import scanning.ReferenceColor
import scanning.ScanBitmapBlock
import scanning.ScanConfig
import types.TypeResolver

/**
 * Holds four values whose meaning depends on the constructor used.
 */
class Scanner {
    /**
     * scanBitmap reads fourth as the coroutine context, setValue reads it as the Progression list,
     * and setMessageHandler reads it as the optional task queue.
     */
    @JvmField
    val fourth: Any?

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    constructor(
        environment: Environment?,
        scanContext: ScanContext?,
        coroutineScope: CoroutineScope,
        coroutineDispatchers: CoroutineDispatchers
    ) {
        fourth = scanContext
        first = environment
        second = coroutineScope
        third = coroutineDispatchers
    }

    /**
     * This is the scanning constructor: scanEdge reads the colors from second.
     */
    constructor(
        coroutineContext: CoroutineContext,
        config: ScanConfig,
        colors: ColorState?,
        pixelsExtractor: PixelsExtractor
    ) {
        first = config
        second = colors
        third = pixelsExtractor
        // CoroutineContext.plus replaces any element with the same key, so the element from
        // CoroutineDispatchers.dispatcher() overrides a matching one in coroutineContext.
        fourth = coroutineContext.plus(CoroutineDispatchers.Companion.dispatcher())
    }

    /**
     * This is the flag-delegate constructor. getValue reads first, second and third, while
     * setValue reads first and fourth, whose items must be Progression objects.
     */
    constructor(
        property: MutablePropertyReference1Impl?,
        protoSet: FlagField,
        entries: EnumEntries<*>,
        flags: ArrayList<*>?
    ) {
        first = property
        second = protoSet
        third = entries
        fourth = flags
    }

    constructor(messenger: Messenger?, name: String?, codec: Codec?, taskQueue: HandlerQueue?) {
        first = messenger
        second = name
        third = codec
        fourth = taskQueue
    }

    constructor(context: ResolutionContext?, typeParameterResolver: TypeParameterResolver, lazy: Lazy<*>?) {
        first = context
        second = typeParameterResolver
        third = lazy
        // first to third are set before this is handed to TypeResolver, while fourth is still
        // unassigned at that point.
        fourth = TypeResolver(this, typeParameterResolver)
    }

    /**
     * descriptor goes to third and value to fourth, the reverse of their parameter order.
     */
    constructor(key: String?, values: Array<String>?, value: String?, descriptor: Descriptor?) {
        first = key
        second = values
        fourth = value
        third = descriptor
    }

    /**
     * Returns the first index along the outer scan axis where a pixel differs from the
     * reference color by more than its tolerance, or `null` if no pixel does.
     */
    fun scanEdge(edge: Edge, rect: Rect, pixels: IntArray, flag: Boolean, fallback: IntRange?): Int? {
        // The outer range supplies the returned value. Ordinals 0 and 2 walk left-to-right and
        // right-to-left over columns, and ordinals 1 and 3 walk top-down and bottom-up over rows.
        // fallback replaces the inner range only for ordinals 0 and 2.
        val (coordinates, perpendicularX) = when (edge.ordinal) {
            0 -> (rect.left until rect.right) to (fallback ?: (rect.top until rect.bottom))
            1 -> (rect.top until rect.bottom) to (rect.left until rect.right)
            2 -> ((rect.right - 1) downTo rect.left) to (fallback ?: (rect.top until rect.bottom))
            3 -> ((rect.bottom - 1) downTo rect.top) to (rect.left until rect.right)
            else -> throw NoWhenBranchMatchedException()
        }

        val width = rect.width()
        for (x in coordinates) {
            for (y in perpendicularX) {
                // With axis 1 the outer value is the column and the inner the row; otherwise they
                // swap.
                val (ix, iy) = if (edge.axis == 1) x to y else y to x
                // pixels is row-major over the rect with stride rect.width(). Example: left 10,
                // top 20, width 100 and pixel (15, 22) give (22-20)*100 + (15-10) = 205.
                val index = (iy - rect.top) * width + ix - rect.left
                val pixel = pixels[index]

                val reference = (second as ColorState).reference as ReferenceColor

                val dr = ColorMath.red(pixel) - ColorMath.red(reference.color)
                val dg = ColorMath.green(pixel) - ColorMath.green(reference.color)
                val db = ColorMath.blue(pixel) - ColorMath.blue(reference.color)
                // Euclidean RGB distance: differences 3, 4 and 0 give 5.0, which returns x when
                // the tolerance is below 5.
                val distance = sqrt((dr * dr + dg * dg + db * db).toDouble()).toFloat()
                if (distance > reference.tolerance) return x
            }
        }

        // Every scanned pixel was within tolerance, or a range was empty.
        return null
    }

    operator fun getValue(owner: MetadataClass?, property: KProperty<*>): Enum<*> {
        // Reads the packed flags through the property reference, and the FlagField extracts this
        // flag. Its number then indexes the enum entries, so the number must be a valid index.
        val flags = ((first as MutablePropertyReference1Impl).get(owner) as Number).toInt()
        val flag = (second as FlagField).decode(flags) as NumberedEnum
        return (third as EnumEntries<*>)[flag.number]
    }

    /**
     * Encodes the message with the codec and sends it under the name in second. A non-null reply
     * is wrapped in a ReplyForwarder bound to this scanner; otherwise null is passed.
     */
    fun send(message: Any?, reply: Reply?) {
        (first as Messenger).send(
            second as String?,
            (third as Codec).encode(message),
            if (reply == null) null else ReplyForwarder(0, this, reply)
        )
    }

    /**
     * Uses the queue-taking overload only when a task queue was supplied. A null handler is passed
     * on as null in both branches.
     */
    fun setMessageHandler(handler: IncomingHandler?) {
        val name = second as String?
        val messenger = first as Messenger
        val taskQueue = fourth as HandlerQueue?
        if (taskQueue != null) {
            messenger.setMessageHandler(name, if (handler != null) d_2(25, this, handler, false) else null, taskQueue)
            return
        }
        messenger.setMessageHandler(name, if (handler != null) d_2(25, this, handler, false) else null)
    }

    operator fun setValue(owner: MetadataClass?, property: KProperty<*>, value: Enum<*>) {
        val flagsProperty = first as MutablePropertyReference1Impl
        // Picked by ordinal, so fourth needs one Progression per enum entry in ordinal order.
        val flag = (fourth as ArrayList<*>)[value.ordinal] as Progression
        val flags = (flagsProperty.get(owner) as Number).toInt()
        // Clear the flag's bits, then write its value at its offset.
        val mask = (1 shl flag.last) - 1
        val offset = flag.first
        // Example: width 2, offset 3, value 2, flags 0b11111. The mask shifted by 3 is 0b11000,
        // clearing gives 0b00111, and adding 2 shl 3 gives 0b10111.
        flagsProperty.set(owner, (flags and (mask shl offset).inv()) + (flag.step shl offset))
    }

    companion object {
        @JvmStatic
        suspend fun scanBitmap(scanner: Scanner, bitmap: Bitmap): Any? {
            val bounds = Rect(0, 0, bitmap.width, bitmap.height)
            // Bounds span the whole bitmap. The block runs in the context built by the scanning
            // constructor, including the added dispatcher element.
            return withContext(scanner.fourth as CoroutineContext, ScanBitmapBlock(scanner, bitmap, bounds, null))
        }
    }
}
