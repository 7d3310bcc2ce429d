/*
 * Runs one of many unrelated zero-argument tasks, chosen by the integer `kind` fixed at
 * construction, on the object in `captured`. Each branch casts `captured` to the type it needs, so
 * a mismatched pair fails with ClassCastException. Some branches build a value: a BigInteger, a
 * MediaFormat, a Canvas, a Matrix, an executor, a coroutine scope, a descriptor or a log message.
 * The others run a side effect and return Unit. Any kind that no branch matches falls through to
 * wrapping a CreativeState's items in a ListSource.
 */
package app.serialization

import adapters.ListSource
import ads.AdHolder
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import availability.Availability
import components.ContextWrappers
import components.EncodedSource
import components.ScopedComponent
import creative.CreativeState
import ids.TripleId
import io.bidmachine.AdResponseCacheParamsCollector
import io.bidmachine.x0_2
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.replay.ReplayIntegration
import java.io.File
import java.math.BigInteger
import java.security.cert.X509Certificate
import java.util.ArrayList
import java.util.concurrent.Executors
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import logging.Reporter
import media.MediaComponent
import requests.DispatcherSource
import serializers.DescriptorSupport
import serializers.ObjectSerializer
import storage.SpaceInfo
import support.Builders
import threads.NamedThreadFactory
import tls.SecureConnection
import video.EncoderSetup
import views.HostView
import widgets.ActionsDialog
import widgets.FileProvider

/**
 * Both fields are fixed for the object's lifetime, so every call of invoke takes the same branch
 * on the same captured object.
 */
public class DispatchFunction0(@JvmField public val captured: Any?, @JvmField public val kind: Int) :
    Lambda<Any?>(0), Function0<Any?> {

    /**
     * Kind 7 is the only branch that calls `captured` as a Function0, so this constructor pairs a
     * wrapped function with that branch.
     */
    public constructor(function0: Function0<*>) : this(function0, 7)

    override fun invoke(): Any? {
        when (kind) {
            28 -> {
                // Packs the three parts into one number, 32 bits apart
                val id = captured as TripleId
                // For example, parts 1, 2 and 3 give 1·2^64 + 2·2^32 + 3 = 18446744082299486211.
                return BigInteger.valueOf(id.high.toLong()).shiftLeft(32).or(BigInteger.valueOf(id.middle.toLong()))
                    .shiftLeft(32).or(BigInteger.valueOf(id.low.toLong()))
            }
            27 -> {
                val setup = captured as EncoderSetup
                val config = setup.config as io.sentry.android.replay.video.MuxerConfig
                val options = setup.options as SentryOptions
                val mimeType = config.mimeType
                var bitRate = config.bitRate
                try {
                    // The capabilities lookup can throw. Any Throwable is logged at DEBUG and the
                    // requested bit rate is then used unchanged.
                    val videoCapabilities = (setup.codec as MediaCodec).codecInfo
                        .getCapabilitiesForType(mimeType).videoCapabilities
                    if (!videoCapabilities.bitrateRange.contains(bitRate)) {
                        options.logger.log(
                            SentryLevel.DEBUG,
                            "Encoder doesn't support the provided bitRate: " + bitRate +
                                ", the value will be clamped to the closest one"
                        )
                        // For example, a supported range of 100000..20000000 turns a requested
                        // 50000000 into 20000000.
                        bitRate = (videoCapabilities.bitrateRange.clamp(bitRate) as Number).toInt()
                    }
                } catch (e: Throwable) {
                    options.logger.log(SentryLevel.DEBUG, "Could not retrieve MediaCodec info", e)
                }
                val format = MediaFormat.createVideoFormat(mimeType, config.recordingWidth, config.recordingHeight)
                // COLOR_FormatSurface means the encoder takes frames from an input Surface rather
                // than from byte buffers.
                format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
                format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate)
                format.setFloat(MediaFormat.KEY_FRAME_RATE, config.frameRate)
                // KEY_I_FRAME_INTERVAL is measured in seconds, so a key frame is requested every 6
                // seconds.
                format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 6)
                return format
            }
            26 -> {
                // Reading the Lazy's value creates the bitmap on first access. Each call returns a
                // new Canvas that draws onto that same bitmap.
                val bitmap = ((captured as io.sentry.android.replay.util.e_2).a as Lazy<*>).value as Bitmap
                return Canvas(bitmap)
            }
            25 -> {
                val matrix = Matrix()
                val d = (captured as io.sentry.android.replay.screenshot.c_2).config
                // Each call returns a new Matrix. For example, factors of 0.5 and 0.5 halve both
                // axes.
                matrix.preScale(d.scaleFactorX, d.scaleFactorY)
                return matrix
            }
            24 -> {
                // Every call creates a new single-thread executor, so repeated calls yield
                // separate threads. Kind 22 builds the same wrapper, taking its options from the
                // ReplayIntegration instead.
                val service = Executors.newSingleThreadScheduledExecutor(NamedThreadFactory(5))
                val options = (captured as io.sentry.android.replay.capture.BaseCaptureStrategy).options
                return io.sentry.android.replay.util.ReplayExecutorService(service, options)
            }
            23 -> {
                (captured as io.sentry.android.replay.t_2).d.set(true)
                return Unit
            }
            22 -> {
                val service = Executors.newSingleThreadScheduledExecutor(NamedThreadFactory(4))
                val options = (captured as ReplayIntegration).options
                return io.sentry.android.replay.util.ReplayExecutorService(service, options)
            }
            21 -> {
                (captured as com.explorestack.protobuf.adcom.Context.Device.Builder)
                    .setIfa("00000000-0000-0000-0000-000000000000")
                return Unit
            }
            20 -> {
                val dispatcher = (captured as AdResponseCacheParamsCollector).ioDispatcher
                return DispatcherSource(dispatcher)
            }
            19 -> return androidx.lifecycle.O_2.f(captured as androidx.lifecycle.b0_2)
            // The ObjectRef is read when the message is built, not when this function is created,
            // so the text shows its latest element.
            18 -> return "Check failed: view is completely clipped - " + (captured as Ref.ObjectRef<*>).element
            17 -> {
                val context = (captured as HostView).context
                return Availability.check(ContextWrappers.from(context))
            }
            16 -> {
                val file = (captured as FileProvider).invoke() as File
                // `extension` is the text after the last dot. "settings.preferences_pb" passes,
                // while "settings.pb" or a name with no dot throws IllegalStateException.
                if (file.extension != "preferences_pb") {
                    throw IllegalStateException(
                        "File extension for file: " + file +
                            " does not match required extension for Preferences file: preferences_pb"
                    )
                }
                // A relative path is resolved against the current working directory.
                return file.absoluteFile
            }
            15 -> return (captured as AdHolder).content
            14 -> {
                // The `!!` throws NullPointerException when the connection has no peer info.
                val peerInfo = (captured as SecureConnection).peerInfo!!
                val certificates = peerInfo.certificates() as Iterable<*>
                // The capacity is the collection's size when it is known, otherwise 10. Any
                // element that is not an X509Certificate throws ClassCastException in the loop.
                val list = ArrayList<X509Certificate>(if (certificates is Collection<*>) certificates.size else 10)
                for (certificate in certificates) {
                    list.add(certificate as X509Certificate)
                }
                return list
            }
            // A fresh Job on every call gives each scope its own job on top of the component's
            // context.
            13 -> return CoroutineScope(Job() + (captured as MediaComponent).provider.context())
            12 -> return "Unhold holder's media files, holder: " + captured
            11 -> return "Download and score stat:\n" +
                (captured as ArrayList<*>).joinToString("\n")
            10 -> return "Return from cache: " + ((captured as Pair<*, *>).first as String)
            9 -> {
                // A null SpaceInfo still yields a message, reading "free space null%".
                val info = captured as SpaceInfo?
                return "Cleanup is skipped due not existing eviction policy (free space " +
                    info?.freeSpacePercent + "%)"
            }
            8 -> {
                val holder = captured as io.sentry.internal.debugmeta.c_2
                // A null name prints as "null". A hashCode of 255 gives "null @ff".
                val name = holder.b as String?
                val hex = Integer.toHexString(holder.hashCode())
                return name + " @" + hex
            }
            7 -> {
                try {
                    // Only SSLPeerUnverifiedException becomes an empty list. Any other exception
                    // from the wrapped function propagates, and a non-List result throws
                    // ClassCastException.
                    return (captured as Function0<*>).invoke() as List<*>
                } catch (e: SSLPeerUnverifiedException) {
                    return emptyList<Any?>()
                }
            }
            6 -> {
                (captured as com.applovin.impl.sdk.B_2).run()
                return Unit
            }
            5 -> {
                (captured as x0_2).run()
                return Unit
            }
            4 -> {
                val raw = (captured as EncodedSource).raw
                var result: Any? = null
                // Null or empty input skips parsing. A parse failure is reported and also yields
                // null, so callers cannot tell the two cases apart.
                if (raw != null && raw.length != 0) {
                    try {
                        result = Builders.parse(raw)
                    } catch (e: Throwable) {
                        Reporter.shared.report(e)
                    }
                }
                return result
            }
            // A new Job per call gives each scope its own job, as in kind 13.
            3 -> return CoroutineScope(Job() + (captured as ScopedComponent).context)
            2 -> {
                (captured as ActionsDialog).dismiss()
                return Unit
            }
            // Builds the descriptor of an object with no type parameters. DispatchFunction1 kind 1
            // is its builder action and clears the builder's annotations.
            1 -> return Builders.descriptorWithBuilder(
                "kotlin.Unit",
                StructureKinds.OBJECT,
                emptyArray<Descriptor>(),
                DispatchFunction1(captured as ObjectSerializer, 1)
            )
            0 -> {
                val descriptor = captured as DescriptorImpl
                // The descriptor is computed from its own `parameters`.
                return DescriptorSupport.compute(descriptor, descriptor.parameters)
            }
        }
        // Reached for every kind outside 0..28.
        return ListSource((captured as CreativeState).items)
    }
}
