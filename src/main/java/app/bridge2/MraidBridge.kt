/*
 * Gathers callbacks from many unrelated interfaces into one class whose members work on their own
 * and share no instance state. The members with real logic check MRAID command names and their
 * parameters, strip a URL prefix, and fetch the NTP offset once under a lock. Others serialize a
 * list to Base64 text, turn a native label asset into a bitmap-backed LabelData, and tear down an
 * expired bid token. The remaining overrides return fixed values, echo their input or do nothing,
 * so callers get a harmless default.
 */
package app.bridge2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.SystemClock
import android.util.Base64

import channel.BufferCodec
import channel.CallHandler
import channel.ChannelCall
import channel.MessageHandler

import clock.TimeSource

import com.appodeal.ads.adapters.bidmachine.banner.SharedListener
import com.explorestack.protobuf.adcom.Ad
import com.explorestack.protobuf.adcom.NativeAssetPosition

import extractor.DiscardingTrackResult
import extractor.TrackEvent
import extractor.TrackRecord
import extractor.TrackResult
import extractor.TrackSource

import io.bidmachine.B0_2
import io.bidmachine.BidToken
import io.bidmachine.C0_2
import io.bidmachine.ExpirationListener
import io.bidmachine.LabelData
import io.bidmachine.PositionData
import io.sentry.DataCategory
import io.sentry.SentryEnvelopeItem
import io.sentry.clientreport.DiscardReason
import io.sentry.clientreport.IClientReportRecorder

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectOutputStream
import java.nio.ByteBuffer

import loader.ControllerFactory

import logging.SdkLog

import menu.MenuCallback
import menu.MenuModel

import messaging.Reply

import mraid.CommandParser
import mraid.MraidCommands

import ntp.NtpTime

import results.CallResult

import text.CharsetHolder

import time.Clock

/**
 * Holds no fields; the only shared state it touches is the global values on NtpTime in load().
 */
class MraidBridge() : ControllerFactory, TrackRecord, TrackSource, ExpirationListener,
    IClientReportRecorder, MessageHandler, MenuCallback, Clock, CallHandler, CommandParser, TimeSource {

    /**
     * The argument is ignored, so the instance is the same as one built with the no-argument
     * constructor.
     */
    constructor(unused: Any?) : this()

    override fun onMethodCall(call: ChannelCall, result: CallResult) {
        // Every channel call is answered with a successful null result, whatever its method or
        // arguments.
        result.success(null)
    }

    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {}

    override fun recordLostEvent(reason: DiscardReason, category: DataCategory) {}

    override fun onOpenSubMenu(subMenu: MenuModel): Boolean {
        return false
    }

    override fun cancelLoad() {}

    /**
     * Identity mapping: a time of 5000 us comes back as 5000.
     */
    override fun mapTime(timeUs: Long): Long {
        return timeUs
    }

    // Commands that carry arguments need their required keys; all others pass.
    override fun hasRequiredParams(command: String, params: HashMap<String, String>): Boolean {
        // Commands not listed fall through to true, and so do the two property setters once all
        // their keys are present. For example, setResizeProperties with width, height, offsetX and
        // offsetY but no customClosePosition returns false, while an unknown command with an empty
        // map returns true. Only key presence is checked, never the values.
        when (command) {
            "playVideo", "open", "storePicture" -> return params.containsKey("url")
            "openPrivacySheet" -> return params.containsKey("data")
            "createCalendarEvent" -> return params.containsKey("eventJSON")
            "setOrientationProperties" -> {
                if (!(params.containsKey("allowOrientationChange") && params.containsKey("forceOrientation"))) {
                    return false
                }
            }
            "setResizeProperties" -> {
                if (!(params.containsKey("width") && params.containsKey("height") && params.containsKey("offsetX")
                            && params.containsKey("offsetY") && params.containsKey("customClosePosition")
                            && params.containsKey("allowOffscreen"))
                ) {
                    return false
                }
            }
            "useCustomClose" -> return params.containsKey("useCustomClose")
        }
        return true
    }

    override fun endTracks() {}

    override fun isSupported(command: String): Boolean {
        // An exact match via contains against MraidCommands.supportedCommands.
        return MraidCommands.supportedCommands.contains(command)
    }

    override fun recordLostEvent(reason: DiscardReason, category: DataCategory, count: Long) {}

    override fun getTime(): Long {
        // Wall-clock milliseconds, so the value jumps if the device clock is changed;
        // TraceCodec.get uses an instance of this class as the scheduler's clock.
        return System.currentTimeMillis()
    }

    override fun recordLostEnvelopeItem(reason: DiscardReason, envelopeItem: SentryEnvelopeItem) {}

    override fun recordLostEnvelope(reason: DiscardReason, envelope: SharedListener) {}

    override fun onTrackEvent(event: TrackEvent) {}

    override fun onMessage(message: ByteBuffer, reply: Reply) {
        BufferCodec.decode(message)
    }

    // Drops the eight-character prefix.
    override fun removeScheme(url: String): String {
        // For example, a 12-character input keeps only its last four characters; input shorter
        // than eight characters throws StringIndexOutOfBoundsException.
        return url.substring(8)
    }

    override fun load() {
        // Double-checked initialization: loaderLock lets only one loader run at a time, while
        // valueLock guards reads and writes of initialized and offsetMs. The fetch runs outside
        // valueLock, so readers of the stored values are not held up while it runs.
        synchronized(NtpTime.loaderLock) {
            val valueLock = NtpTime.valueLock
            synchronized(valueLock) {
                if (NtpTime.initialized) {
                    // A caller that finds the offset already stored returns without fetching
                    // again.
                    return
                }
            }
            val offset = NtpTime.fetchOffset()
            synchronized(valueLock) {
                SystemClock.elapsedRealtime()
                // Offset and flag are written together under valueLock, so a reader holding that
                // lock never sees initialized true alongside the old offset.
                NtpTime.offsetMs = offset
                NtpTime.initialized = true
            }
        }
    }

    fun encodeList(list: List<*>?): String {
        // Uses Java serialization, so every element must be Serializable. Otherwise
        // NotSerializableException, an IOException, is caught below and rethrown unchecked.
        // Base64.DEFAULT inserts line breaks into long output.
        try {
            val stream = ByteArrayOutputStream()
            val objectStream = ObjectOutputStream(stream)
            objectStream.writeObject(list)
            objectStream.flush()
            return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    override fun attachReportToEnvelope(envelope: SharedListener): SharedListener {
        // Returns the envelope unchanged; nothing is attached.
        return envelope
    }

    // Returns null when the position is unknown or the content cannot be decoded.
    fun toLabelData(asset: Ad.Display.Native.Asset.LabelAsset): LabelData? {
        var data: LabelData? = null
        try {
            // Only the four corner positions map to PositionData. Any other value, or an exception
            // while mapping, leaves position null, and the content is never read.
            val pos: NativeAssetPosition = asset.pos
            val position: PositionData? = try {
                when (pos) {
                    NativeAssetPosition.ASSET_POSITION_TOP_LEFT -> PositionData.TopLeft
                    NativeAssetPosition.ASSET_POSITION_TOP_RIGHT -> PositionData.TopRight
                    NativeAssetPosition.ASSET_POSITION_BOTTOM_LEFT -> PositionData.BottomLeft
                    NativeAssetPosition.ASSET_POSITION_BOTTOM_RIGHT -> PositionData.BottomRight
                    else -> null
                }
            } catch (e: Throwable) {
                null
            }
            if (position != null) {
                val content: String = asset.content
                val bytes = content.toByteArray(CharsetHolder.charset)
                var decoded: ByteArray? = null
                // A malformed Base64 string is swallowed here and leaves decoded null. Any other
                // throwable, including one from the bitmap step, is caught by the outer block, so
                // the method still returns null.
                try {
                    decoded = Base64.decode(bytes, Base64.NO_WRAP)
                } catch (e: Throwable) {
                }
                if (decoded != null) {
                    val image: Bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.size)
                    // Width and height come straight from the asset, not from the decoded bitmap's
                    // own size.
                    data = LabelData(asset.w, asset.h, image, position)
                }
            }
        } catch (e: Throwable) {
        }
        return data
    }

    override fun onExpired(item: Any?) {
        // The cast throws ClassCastException if the expiring item is not a BidToken. The token is
        // logged first, then its id is passed to C0_2.c, and its ad request is destroyed last.
        val token = item as BidToken
        SdkLog.debug("BidTokenManager", B0_2(token, 1))
        C0_2.c(token.id)
        token.destroyAdRequest()
    }

    override fun track(id: Int, type: Int): TrackResult {
        // Returns a new DiscardingTrackResult on every call, regardless of id or type.
        return DiscardingTrackResult()
    }
}
