/*
 * One multi-role class: each constructor fixes a kind and fills the two untyped slots, primary and
 * secondary, and those slots decide which of the many interface methods can work on that instance.
 * The roles are: ad-network banner, MREC and native listeners that forward load, click and error
 * events to unified callbacks; UMP consent listeners that resume a suspended continuation; Flutter
 * platform-view handlers that send each view id to secondary's controller when it knows the id and
 * to primary's otherwise; Sentry logging and envelope holders; a chainable JSON writer; and lazily
 * cached lookups. Every method casts the slots to the types its role needs without checking first.
 * A method must therefore only be called on an instance built for that role, or the cast fails.
 * The slots are the only per-instance state, and w and x overwrite them after construction to
 * cache what they computed.
 */
package com.appodeal.ads.adapters.bidmachine.banner

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.BaseBundle
import android.os.Build
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import auction.AuctionResultMapper
import back.BackCallback
import back.BackDispatcher
import banners.BannerAdView
import com.appodeal.ads.AdNetworkMediationParams
import com.appodeal.ads.Appodeal
import com.appodeal.ads.NativeAdTracker
import com.appodeal.ads.E0_2
import com.appodeal.ads.ImageData
import com.appodeal.ads.MediaAssets
import com.appodeal.ads.RestrictedData
import com.appodeal.ads.ShowError
import com.appodeal.ads.adapters.bidmachine.BidMachineNetwork
import com.appodeal.ads.TestModeFlag
import com.appodeal.ads.RestrictedDataImpl
import com.appodeal.ads.ext.asSuccess
import com.appodeal.ads.n1_2
import com.appodeal.ads.nativead.NativeAdView
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedAdCallback
import com.appodeal.ads.unified.UnifiedBannerCallback
import com.appodeal.ads.unified.UnifiedMrecCallback
import com.appodeal.ads.unified.UnifiedNativeCallback
import com.appodeal.ads.utils.k_2
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.Frame
import com.mbridge.msdk.out.MBBannerView
import com.mbridge.msdk.out.MBNativeHandler
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.NativeListener
import com.unity3d.services.banners.BannerErrorCode
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import completion.ResultCallback
import di.InstanceProvider
import errors.BidMachineError
import extractor.MediaExtractor
import iab.CallbackHolder
import input.InputChannel
import io.bidmachine.AdListener
import io.bidmachine.BannerAdSize
import io.flutter.plugin.platform.PlatformViewsAccessibilityDelegate
import io.flutter.plugin.platform.PlatformViewsController2
import io.flutter.plugin.platform.PlatformViewsController
import io.sentry.ILogger
import io.sentry.SentryEnvelopeHeader
import io.sentry.SentryEnvelopeItem
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.W2_2
import io.sentry.ObjectWriter
import io.sentry.internal.debugmeta.IDebugMetaLoader
import io.sentry.protocol.SdkVersion
import io.sentry.protocol.SentryId
import io.sentry.util.Objects
import io.sentry.vendor.gson.stream.JsonWriter
import listeners.ForwardedListener
import logging.InternalLog
import observers.ForwardedObserver
import org.json.JSONObject
import platformviews.CreationRequest
import platformviews.ResizeRequest
import platformviews.ViewTouch
import platformviews.ViewsHandler
import pool.ObjectPool
import providers.ValueProvider
import serialization.ObjectSerializer
import transport.CreationContextSource
import transport.MetadataRegistry
import java.io.BufferedInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Writer
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.net.MalformedURLException
import java.net.URI
import java.util.Collections
import java.util.Properties
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Shared implementation of several listeners and helpers; [kind] selects which one an instance acts as,
 * [primary] and [secondary] hold the objects it works on.
 */
class SharedListener : AdListener<BannerAdView>, com.appodeal.ads.adapters.iab.utils.b_2,
    BannerAdListener,
    NativeListener.NativeAdListener,
    BannerView.IListener,
    AdNetworkMediationParams,
    k_2,
    UserMessagingPlatform.OnConsentFormLoadSuccessListener,
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    InstanceProvider,
    PlatformViewsAccessibilityDelegate,
    ViewsHandler,
    ILogger,
    ObjectWriter,
    IDebugMetaLoader {
    /**
     * Set once by each constructor. Only a(), b() and p() branch on it; every other method relies
     * solely on what the slots hold.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped slot whose content depends on the constructor. Examples: a JsonWriter for kind 23, a
     * Context for kinds 13 and 29, a unified callback for kinds 3, 4 and 5, the parsed URL for
     * kind 24. Being a public var, callers and methods such as x() may replace it later.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot. Besides a plain companion object, it can serve as a cache (the backend map in
     * w), a byte source (x), a once-only AtomicBoolean (kinds 5 and 18) or the delegate logger for
     * the Sentry roles.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Stores both objects exactly as passed, for roles without a dedicated constructor; the caller
     * chooses the kind and must supply objects matching what that role's methods cast to.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        primary = first
        secondary = second
    }

    /**
     * Gives the same layout as the three-argument form but takes the arguments in
     * secondary-then-primary order.
     */
    constructor(kind: Int, second: Any?, first: Any?, reversed: Boolean) {
        this.kind = kind
        secondary = second
        primary = first
    }

    /**
     * The flag is not stored, and primary and secondary stay null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * primary stays null. In x this means no bytes are cached yet.
     */
    constructor(second: Any?, kind: Int) {
        this.kind = kind
        // secondary is the Callable that x() reads bytes from. If it is null too, x() returns an
        // empty array.
        secondary = second
    }

    /**
     * Serves restricted data from primary and the session id from secondary.
     */
    constructor(restrictedData: RestrictedDataImpl, sessionManager: com.appodeal.ads.utils.session.SessionManager) {
        // getRestrictedData() and getSessionId() read these two slots. The framework, segment and
        // test-mode getters go to Appodeal's global state instead and ignore the slots.
        this.kind = 8
        primary = restrictedData
        secondary = sessionManager
    }

    constructor(callback: UnifiedBannerCallback) {
        this.kind = 5
        // The AtomicBoolean is the guard shared by onBannerLoaded and onBannerFailedToLoad.
        // Whichever runs first flips it from false to true, and the other is then dropped, so the
        // callback hears at most one load outcome from those two methods.
        secondary = AtomicBoolean(false)
        primary = callback
    }

    constructor(callback: UnifiedMrecCallback, bannerView: MBBannerView) {
        // Used by onClick, onLoadFailed and onLoadSuccessed. On success the stored banner view is
        // handed back to the callback as the loaded ad.
        this.kind = 3
        primary = callback
        secondary = bannerView
    }

    constructor(callback: UnifiedNativeCallback, nativeHandler: MBNativeHandler) {
        // onAdLoaded(campaigns, templateType) wraps each campaign together with this callback and
        // handler. onAdClick and onAdLoadError report through the same callback.
        this.kind = 4
        primary = callback
        secondary = nativeHandler
    }

    constructor(sessionManager: com.appodeal.ads.utils.session.SessionManagerHolder) {
        this.kind = 7
        primary = sessionManager
        // secondary starts as a state flow holding an empty map, so collectors always see a value
        // from the start.
        secondary = MutableStateFlow(emptyMap<Any?, Any?>())
    }

    /**
     * maxDepth limits how deep the serializer in secondary nests values written through primary.
     */
    constructor(writer: Writer, maxDepth: Int) {
        // t, v, z and the value writers B, C, E, F, G and H write through this JsonWriter and
        // return this so calls chain. For example t().z("id").C(5).v() emits {"id":5}. D hands
        // whole objects to the serializer, which writes back through this same instance.
        this.kind = 23
        primary = JsonWriter(writer)
        secondary = ObjectSerializer(maxDepth, 15)
    }

    constructor(url: String?, headers: HashMap<*, *>?) {
        this.kind = 24
        Objects.requireNonNull(url, "url is required")
        // The URL is built eagerly, so a bad value fails at construction. A string URI.create
        // rejects throws IllegalArgumentException directly. A relative URI makes toURL throw
        // IllegalArgumentException too. A parsable URI with no protocol handler raises
        // MalformedURLException, which is rewrapped with the message below.
        try {
            primary = URI.create(url).toURL()
        } catch (e: MalformedURLException) {
            throw IllegalArgumentException("Failed to compose the Sentry's server URL.", e)
        }
        // Headers are stored as the same map reference and may be null.
        secondary = headers
    }

    /**
     * Kind 16 shares a one-slot pool between primary and the serializer in secondary. Every other kind gets a
     * coroutine scope on its own root job.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            16 -> {
                val pool = ObjectPool(1)
                primary = pool
                secondary = ObjectSerializer(pool, 10)
            }
            else -> {
                // Work launched in this scope runs on Dispatchers.Main, which needs the Android
                // main looper. secondary starts as a state flow holding an empty list.
                val scope = CoroutineScope(Job() + Dispatchers.Main)
                primary = scope
                secondary = MutableStateFlow(emptyList<Any?>())
            }
        }
    }

    constructor(context: Context, logger: ILogger?) {
        this.kind = 29
        val applicationContext = context.applicationContext
        // The application context is kept when there is one, so this long-lived object does not
        // hold a shorter-lived context such as an Activity. If applicationContext is null, the
        // given context is used. loadDebugMeta later reads assets from this slot and logs through
        // secondary.
        primary = applicationContext ?: context
        secondary = logger
    }

    /**
     * channel.handler is assigned last, so any callback through the channel finds primary and secondary already
     * set.
     */
    constructor(view: View, inputMethodManager: InputMethodManager, channel: InputChannel) {
        this.kind = 20
        if (Build.VERSION.SDK_INT >= 33) {
            // This extra call on the view happens only from API 33 upward, before the slots are
            // filled.
            io.flutter.embedding.engine.renderer.c_2.m(view)
        }
        secondary = view
        primary = inputMethodManager
        // Registering this instance as the channel's handler means the channel may call back into
        // it from here on.
        channel.handler = this
    }

    constructor(header: SentryEnvelopeHeader?, items: List<*>?) {
        this.kind = 27
        // A null header or a null item list fails here with the given message. The list is stored
        // by reference, so later changes made by the caller to that list are visible through
        // secondary.
        Objects.requireNonNull(header, "SentryEnvelopeHeader is required.")
        primary = header
        Objects.requireNonNull(items, "SentryEnvelope items are required.")
        secondary = items
    }

    constructor(value: W2_2, amount: Double?) {
        this.kind = 25
        primary = value
        secondary = amount
        val attributes = Collections.EMPTY_MAP
    }

    constructor(eventId: SentryId?, sdkVersion: SdkVersion?, item: SentryEnvelopeItem) {
        this.kind = 27
        // Builds the header itself with a null third argument and wraps the single item in a
        // one-element list. This gives the same slot layout as the other kind-27 constructor.
        primary = SentryEnvelopeHeader(eventId, sdkVersion, null)
        val items = ArrayList<SentryEnvelopeItem>(1)
        items.add(item)
        secondary = items
    }

    /**
     * secondary must start as null: w treats null as "backend map not loaded yet".
     */
    constructor(context: Context) {
        this.kind = 13
        secondary = null
        primary = context
    }

    constructor(extensionLoader: com.appodeal.ads.segments.ExtensionLoader) {
        this.kind = 18
        primary = extensionLoader
        // false means "extension may be present". y() both reads this flag and synchronizes on the
        // same object, so the flag doubles as the lock.
        secondary = AtomicBoolean(false)
    }

    /**
     * With an empty string the writer produces compact output with no line breaks; any other
     * indent makes later output pretty-printed.
     */
    fun A(indent: String?) {
        // A missing indent behaves like an empty one.
        (primary as JsonWriter).setIndent(indent ?: "")
    }

    @Throws(IOException::class)
    fun B(value: Double): SharedListener {
        (primary as JsonWriter).value(value)
        return this
    }

    @Throws(IOException::class)
    fun C(value: Long): SharedListener {
        (primary as JsonWriter).value(value)
        return this
    }

    @Throws(IOException::class)
    fun D(logger: ILogger, value: Any?): SharedListener {
        (secondary as ObjectSerializer).serialize(this, logger, value)
        return this
    }

    @Throws(IOException::class)
    fun E(value: Boolean?): SharedListener {
        (primary as JsonWriter).value(value)
        return this
    }

    @Throws(IOException::class)
    fun F(value: Number?): SharedListener {
        (primary as JsonWriter).value(value)
        return this
    }

    @Throws(IOException::class)
    fun G(value: String?): SharedListener {
        (primary as JsonWriter).value(value)
        return this
    }

    @Throws(IOException::class)
    fun H(value: Boolean): SharedListener {
        (primary as JsonWriter).value(value)
        return this
    }

    /**
     * For kinds other than 1 and 2, primary is the tracker and secondary the NativeAdView. Present views are
     * kept in the fixed order title, description, call to action, icon, media, attribution. Absent
     * ones are collected by name.
     */
    override fun a() {
        when (kind) {
            // Kinds 1 and 2 only forward the call to the wrapped listener or observer and do no
            // view work.
            1 -> (primary as ForwardedListener).a()
            2 -> (primary as ForwardedObserver).a()
            else -> {
                val tracker = primary as NativeAdTracker
                // The tracker is marked shown and its onShown callback fires before any view
                // lookup. This state is set even when the registration below is skipped.
                tracker.shown = true
                tracker.onShown.invoke()
                val adView = secondary as NativeAdView
                // LinkedHashMap keeps insertion order, so the names logged later follow the fixed
                // order. If two slots return the same View, the later name overwrites the earlier
                // one and the map holds a single entry for that view.
                val views = LinkedHashMap<View, String>()
                val missing = ArrayList<String>()
                val titleView = adView.titleView
                if (titleView == null) {
                    missing.add("TitleView")
                } else {
                    views[titleView] = "TitleView"
                }
                val descriptionView = adView.descriptionView
                if (descriptionView == null) {
                    missing.add("DescriptionView")
                } else {
                    views[descriptionView] = "DescriptionView"
                }
                val callToActionView = adView.callToActionView
                if (callToActionView == null) {
                    missing.add("CallToActionView")
                } else {
                    views[callToActionView] = "CallToActionView"
                }
                val iconView = adView.iconView
                if (iconView == null) {
                    missing.add("IconView")
                } else {
                    views[iconView] = "IconView"
                }
                val mediaView = adView.mediaView
                if (mediaView == null) {
                    missing.add("MediaView")
                } else {
                    views[mediaView] = "MediaView"
                }
                val adAttributionView = adView.adAttributionView
                if (adAttributionView == null) {
                    missing.add("AdAttributionView")
                } else {
                    views[adAttributionView] = "AdAttributionView"
                }
                // Registration and the second log run only when logViewNames(missing) returns
                // true. Example: with only title and icon set, missing is [DescriptionView,
                // CallToActionView, MediaView, AdAttributionView], and views maps two entries in
                // the order title, icon.
                if (NativeAdTracker.logViewNames(missing)) {
                    NativeAdTracker.registerViews(n1_2.a(adView), adView, views)
                    NativeAdTracker.logViewNames(views.values)
                }
            }
        }
    }

    /**
     * Same dispatch as a(): kinds 1 and 2 forward to the wrapped object, and every other kind
     * invokes e on the tracker held in primary.
     */
    override fun b() {
        when (kind) {
            1 -> (primary as ForwardedListener).b()
            2 -> (primary as ForwardedObserver).b()
            else -> (primary as NativeAdTracker).e.invoke()
        }
    }

    /**
     * Views known to the controller in secondary take precedence. Only ids it does not know are forwarded
     * to primary.
     */
    override fun setDirection(viewId: Int, value: Int) {
        val viewsController = secondary as PlatformViewsController2
        // Ownership is decided by a successful lookup in secondary. An id both controllers know is
        // therefore always handled by secondary.
        if (viewsController.getPlatformViewById(viewId) != null) {
            viewsController.channelHandler.setDirection(viewId, value)
            return
        }
        (primary as PlatformViewsController).channelHandler.setDirection(viewId, value)
    }

    /**
     * Full-screen, close, leave-app and impression events from this network are accepted and
     * deliberately produce no callback.
     */
    override fun closeFullScreen(ids: MBridgeIds) {}

    override fun onTouch(touch: ViewTouch) {
        val viewsController = secondary as PlatformViewsController2
        // Same ownership check as setDirection: the touch goes to secondary's handler when it
        // knows the view id, otherwise to primary's.
        if (viewsController.getPlatformViewById(touch.viewId) != null) {
            viewsController.channelHandler.onTouch(touch)
            return
        }
        (primary as PlatformViewsController).channelHandler.onTouch(touch)
    }

    override fun log(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?) {
        // The message is dropped when no delegate is set or when isEnabled rejects the level.
        // isEnabled reads the options from primary, so primary must hold SentryOptions for any of
        // the three log overloads to get past the check.
        val logger = secondary as ILogger?
        if (logger != null && isEnabled(level)) {
            logger.log(level, throwable, message, *args)
        }
    }

    override fun log(level: SentryLevel, message: String, throwable: Throwable?) {
        val logger = secondary as ILogger?
        if (logger != null && isEnabled(level)) {
            logger.log(level, message, throwable)
        }
    }

    /**
     * Ids owned by secondary are skipped here and only unknown ids are resized through primary; the same holds
     * for q.
     */
    override fun resize(request: ResizeRequest, onComplete: ResultCallback) {
        // For an id secondary owns, the method returns at once and onComplete is not invoked here.
        if ((secondary as PlatformViewsController2).getPlatformViewById(request.viewId) != null) {
            return
        }
        (primary as PlatformViewsController).channelHandler.resize(request, onComplete)
    }

    override fun get(): Any {
        // A new MetadataRegistry is built on every call. primary supplies the Context through
        // value, and secondary supplies the creation context source through get().
        val context = (primary as ValueProvider).value as Context
        val contextSource = (secondary as ValueProvider).get()
        return MetadataRegistry(context, contextSource as CreationContextSource)
    }

    /**
     * The framework name, engine version and segment id come from Appodeal's global state on each
     * call, not from the slots.
     */
    override fun getFramework(): String = Appodeal.getFrameworkName()

    override fun getFrameworkVersion(): String = Appodeal.getEngineVersion()

    override fun getRestrictedData(): RestrictedData {
        return primary as RestrictedDataImpl
    }

    override fun getSegmentId(): Long = Appodeal.getSegmentId()

    override fun getSessionId(): String? {
        // Null when the session manager has no current state or that state has no current session.
        return (secondary as com.appodeal.ads.utils.session.SessionManager).currentState()?.currentSession?.sessionUuid
    }

    override fun getToken(): JSONObject {
        return E0_2.f()
    }

    /**
     * Here primary is a Context and secondary a logger. The result is a single-element list, or null when the
     * file is missing, unreadable or malformed.
     */
    override fun loadDebugMeta(): List<Properties>? {
        val logger = secondary as ILogger
        val assets = (primary as Context).assets
        // use closes the stream on both the return path and the exception paths.
        try {
            BufferedInputStream(assets.open("sentry-debug-meta.properties")).use { stream ->
                val properties = Properties()
                properties.load(stream)
                // Returns as soon as the file loads. A file that exists but has no entries still
                // gives a list holding one empty Properties.
                return Collections.singletonList(properties)
            }
        } catch (e: FileNotFoundException) {
            logger.log(SentryLevel.INFO, "%s file was not found.", "sentry-debug-meta.properties")
        } catch (e: IOException) {
            logger.log(SentryLevel.ERROR, "Error getting Proguard UUIDs.", e)
        } catch (e: RuntimeException) {
            logger.log(SentryLevel.ERROR, e, "%s file is malformed.", "sentry-debug-meta.properties")
        }
        return null
    }

    override fun log(level: SentryLevel, message: String, vararg args: Any?) {
        val logger = secondary as ILogger?
        if (logger != null && isEnabled(level)) {
            // Third overload, with the same null-delegate and level filter as the other two.
            logger.log(level, message, *args)
        }
    }

    override fun isTestMode() = TestModeFlag.isTestMode()

    /**
     * In the logging kind, primary is the SentryOptions and secondary the delegate logger. A null level is never
     * enabled. Otherwise debug must be on and the level's ordinal must be at least
     * diagnosticLevel's.
     */
    override fun isEnabled(level: SentryLevel?): Boolean {
        val options = primary as SentryOptions
        val diagnosticLevel = options.diagnosticLevel
        if (level == null) {
            return false
        }
        // SentryLevel ordinals run DEBUG, INFO, WARNING, ERROR, FATAL. With debug on and
        // diagnosticLevel WARNING, ERROR passes and INFO does not. With debug off, every level is
        // rejected.
        return options.isDebug && level.ordinal >= diagnosticLevel.ordinal
    }

    override fun createForTextureLayer(request: CreationRequest): Long {
        // Creation is not routed: both creation methods always go to primary's handler, with no
        // ownership check.
        return (primary as PlatformViewsController).channelHandler.createForTextureLayer(request)
    }

    override fun clearFocus(viewId: Int) {
        val viewsController = secondary as PlatformViewsController2
        // Same ownership routing as setDirection and dispose.
        if (viewsController.getPlatformViewById(viewId) != null) {
            viewsController.channelHandler.clearFocus(viewId)
            return
        }
        (primary as PlatformViewsController).channelHandler.clearFocus(viewId)
    }

    override fun getPlatformViewById(viewId: Int): View? {
        val viewsController = secondary as PlatformViewsController2
        // Returns secondary's view when it knows the id. Otherwise it returns whatever primary
        // returns, which may be null when neither controller knows the id.
        if (viewsController.getPlatformViewById(viewId) != null) {
            return viewsController.getPlatformViewById(viewId)
        }
        return (primary as PlatformViewsController).getPlatformViewById(viewId)
    }

    override fun createForPlatformViewLayer(request: CreationRequest) {
        (primary as PlatformViewsController).channelHandler.createForPlatformViewLayer(request)
    }

    /**
     * Ids owned by secondary always report false.
     */
    override fun usesVirtualDisplay(viewId: Int): Boolean {
        val viewsController = secondary as PlatformViewsController2
        if (viewsController.getPlatformViewById(viewId) != null) {
            return false
        }
        return (primary as PlatformViewsController).usesVirtualDisplay(viewId)
    }

    /**
     * Native click events from this network are reported to the native callback in primary.
     */
    override fun onAdClick(campaign: Campaign) {
        (primary as UnifiedNativeCallback).onAdClicked()
    }

    /**
     * Banner click and expiry are forwarded unchanged. Impressions are ignored below, so no
     * impression callback is sent from here.
     */
    override fun onAdClicked(ad: BannerAdView) {
        (primary as UnifiedBannerCallback).onAdClicked()
    }

    override fun onAdExpired(ad: BannerAdView) {
        (primary as UnifiedBannerCallback).onAdExpired()
    }

    override fun onAdFramesLoaded(frames: List<Frame>) {}

    override fun onAdImpression(ad: BannerAdView) {}

    /**
     * Every native load error is reported as NoFill, whatever the message says; the message is
     * only printed. onLoadFailed does the same for MREC.
     */
    override fun onAdLoadError(message: String?) {
        val callback: UnifiedAdCallback = primary as UnifiedNativeCallback
        callback.printError(message, null)
        callback.onAdLoadFailed(LoadingError.NoFill)
    }

    /**
     * The network error is printed in full and also translated through mapBidMachineError into the
     * loading error the callback receives.
     */
    override fun onAdLoadFailed(ad: BannerAdView, error: BidMachineError) {
        val callback: UnifiedAdCallback = primary as UnifiedBannerCallback
        BidMachineNetwork.printError(callback, error)
        callback.onAdLoadFailed(BidMachineNetwork.mapBidMachineError(error))
    }

    /**
     * Revenue data is sent before the load callback, and both use the same auction data. The
     * height comes from the BannerAdSize in secondary.
     */
    override fun onAdLoaded(ad: BannerAdView) {
        val data = AuctionResultMapper.toImpressionLevelData(ad.auctionResult)
        val callback = primary as UnifiedBannerCallback
        callback.onAdRevenueReceived(data)
        // Here secondary must be a BannerAdSize, not the AtomicBoolean the kind 5 constructor
        // stores.
        callback.onAdLoaded(ad, (secondary as BannerAdSize).height, data)
    }

    override fun onAdShowFailed(ad: BannerAdView, error: BidMachineError) {
        val callback: UnifiedAdCallback = primary as UnifiedBannerCallback
        BidMachineNetwork.printError(callback, error)
        // Show failures keep the network's own message and code inside the show error.
        callback.onAdShowFailed(ShowError.NetworkShowError.ErrorOnCallback(error.message, error.code))
    }

    override fun onBannerClick(bannerView: BannerView) {
        (primary as UnifiedBannerCallback).onAdClicked()
    }

    override fun onBannerFailedToLoad(bannerView: BannerView, bannerErrorInfo: BannerErrorInfo?) {
        val callback: UnifiedAdCallback = primary as UnifiedBannerCallback
        // Only the first load result is reported.
        if (!(secondary as AtomicBoolean).getAndSet(true)) {
            // Mapping: UNKNOWN, NATIVE_ERROR and WEBVIEW_ERROR become InternalError, and NO_FILL
            // becomes NoFill. Other codes are only printed. A null error info is reported as
            // NoFill.
            if (bannerErrorInfo != null) {
                callback.printError(bannerErrorInfo.errorMessage, bannerErrorInfo.errorCode)
                when (bannerErrorInfo.errorCode) {
                    BannerErrorCode.UNKNOWN,
                    BannerErrorCode.NATIVE_ERROR,
                    BannerErrorCode.WEBVIEW_ERROR -> callback.onAdLoadFailed(LoadingError.InternalError)
                    BannerErrorCode.NO_FILL -> callback.onAdLoadFailed(LoadingError.NoFill)
                    else -> {}
                }
            } else {
                callback.onAdLoadFailed(LoadingError.NoFill)
            }
        }
    }

    override fun onBannerLeftApplication(bannerView: BannerView) {}

    override fun onBannerLoaded(bannerView: BannerView) {
        val callback = primary as UnifiedBannerCallback
        try {
            // The guard is checked inside try. If reading the size or the callback throws, the
            // failure is reported as InternalError, and the guard stays set because getAndSet
            // already ran.
            if (!(secondary as AtomicBoolean).getAndSet(true)) {
                callback.onAdLoaded(bannerView, bannerView.size.height)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            callback.onAdLoadFailed(LoadingError.InternalError)
        }
    }

    override fun onBannerShown(bannerView: BannerView) {}

    override fun onClick(ids: MBridgeIds) {
        (primary as UnifiedMrecCallback).onAdClicked()
    }

    override fun onCloseBanner(ids: MBridgeIds) {}

    @Suppress("UNCHECKED_CAST")
    override fun onConsentFormLoadSuccess(consentForm: ConsentForm) {
        (primary as com.appodeal.consent.ump.UmpConsentForm).consentForm = consentForm
        // The form is stored on the wrapper before resuming, so the coroutine sees it once it
        // continues. Resuming the same continuation twice throws IllegalStateException, so this
        // listener must fire at most once per suspension.
        InternalLog.log("[UMP] UmpConsentForm - OnConsentFormLoadSuccessListener", null)
        val continuation = secondary as Continuation<Result<Unit>>
        continuation.resume(Unit.asSuccess())
    }

    @Suppress("UNCHECKED_CAST")
    override fun onConsentInfoUpdateSuccess() {
        // Here primary is the suspended continuation, and secondary is the ConsentInformation it
        // resumes with.
        InternalLog.log("[UMP] OnConsentInfoUpdateSuccessListener", null)
        (primary as Continuation<ConsentInformation>).resume(secondary as ConsentInformation)
    }

    override fun onLeaveApp(ids: MBridgeIds) {}

    override fun onLoadFailed(ids: MBridgeIds, message: String?) {
        val callback: UnifiedAdCallback = primary as UnifiedMrecCallback
        callback.printError(message, null)
        callback.onAdLoadFailed(LoadingError.NoFill)
    }

    /**
     * On success the MBBannerView stored at construction is passed to the MREC callback as the
     * loaded ad.
     */
    override fun onLoadSuccessed(ids: MBridgeIds) {
        (primary as UnifiedMrecCallback).onAdLoaded(secondary as MBBannerView)
    }

    override fun onLogImpression(ids: MBridgeIds) {}

    override fun onLoggingImpression(adSourceType: Int) {}

    /**
     * Kind 1 reaches the callback through the CallbackHolder in secondary.
     */
    override fun p(event: com.appodeal.ads.adapters.iab.utils.ClickEvent) {
        when (kind) {
            // Other kinds read the callback from a VastCallbackHolder in secondary, so the click
            // event reaches the callback unchanged either way.
            1 -> ((secondary as CallbackHolder).callback as UnifiedAdCallback).onAdClicked(event)
            else -> (secondary as com.appodeal.ads.adapters.iab.vast.unified.VastCallbackHolder).callback.onAdClicked(event)
        }
    }

    override fun offset(first: Double, second: Double, viewId: Int) {
        // As with resize, ids that secondary owns are ignored here.
        if ((secondary as PlatformViewsController2).getPlatformViewById(viewId) != null) {
            return
        }
        (primary as PlatformViewsController).channelHandler.offset(first, second, viewId)
    }

    override fun dispose(viewId: Int) {
        val viewsController = secondary as PlatformViewsController2
        // Ownership routing as in setDirection: the dispose call reaches only one controller.
        if (viewsController.getPlatformViewById(viewId) != null) {
            viewsController.channelHandler.dispose(viewId)
            return
        }
        (primary as PlatformViewsController).channelHandler.dispose(viewId)
    }

    /**
     * primary is handled before secondary.
     */
    override fun detachAccessibilityBridge() {
        (primary as PlatformViewsController).detachAccessibilityBridge()
        (secondary as PlatformViewsController2).detachAccessibilityBridge()
    }

    /**
     * These MBridge events are also accepted and ignored.
     */
    override fun showFullScreen(ids: MBridgeIds) {}

    @Throws(IOException::class)
    fun t(): SharedListener {
        (primary as JsonWriter).beginObject()
        return this
    }

    /** Detaches the callback from its dispatcher. */
    fun u() {
        val dispatcher = secondary as BackDispatcher
        val callbacks = dispatcher.callbacks
        val callback = primary as BackCallback
        callbacks.remove(callback)
        // The in-progress slot is cleared only if it still points at this callback, so another
        // callback's active gesture is left untouched.
        if (dispatcher.inProgressCallback == callback) {
            dispatcher.inProgressCallback = null
        }
        // Removes this instance from the callback's cancellables. A second u() then finds nothing
        // to remove, and because the enabled-change hook was cleared it invokes nothing.
        callback.cancellables.remove(this)
        // The hook is invoked once and then cleared; the safe call makes later calls a no-op.
        callback.enabledChangedCallback?.invoke()
        callback.enabledChangedCallback = null
    }

    @Throws(IOException::class)
    fun v(): SharedListener {
        (primary as JsonWriter).endObject()
        return this
    }

    /**
     * Works with the kind 13 constructor, where primary is a Context and secondary starts as null. Null secondary means
     * the backend map has not been loaded yet.
     */
    fun w(name: String): CctBackendFactory? {
        // Backend names are read once from the discovery service metadata and cached.
        if (secondary == null) {
            val context = primary as Context
            val metadata: BaseBundle? = try {
                val packageManager = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    null
                } else {
                    // 128 is PackageManager.GET_META_DATA; without it metaData would not be filled
                    // in.
                    val serviceInfo = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java), 128
                    )
                    if (serviceInfo != null) {
                        serviceInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                null
            }
            val backends: Map<*, *>
            if (metadata == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                backends = Collections.EMPTY_MAP
            } else {
                val found = HashMap<String, String>()
                // Only String values under keys starting with backend: count. Example: backend:Foo
                // = "cct, cct2 ,," maps cct and cct2 to Foo, skips the empty entries, and
                // substring(8) drops the eight-character prefix. A later key naming the same
                // backend overwrites an earlier one, in keySet order.
                for (key in metadata.keySet()) {
                    val value = metadata.get(key)
                    if (value is String && key.startsWith("backend:")) {
                        for (entry in value.split(",")) {
                            val backendName = entry.trim()
                            if (backendName.isNotEmpty()) {
                                found[backendName] = key.substring(8)
                            }
                        }
                    }
                }
                backends = found
            }
            // Cached even when empty, so a lookup that found no metadata is not retried on later
            // calls.
            secondary = backends
        }
        // An unknown name returns null without touching the class loader.
        val className = (secondary as Map<*, *>)[name] as String?
        if (className == null) {
            return null
        }
        try {
            // Needs an accessible no-argument constructor. Each listed reflection failure is
            // logged and turns into a null result, so a failed instantiation is retried on the
            // next call with that name.
            return Class.forName(className).asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $className is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        }
        return null
    }

    /**
     * Lazily fills primary from the Callable in secondary and caches it. If the Callable returns null, primary stays
     * null and the call is repeated next time. With no bytes and no source, an empty array is
     * returned.
     */
    @Throws(Exception::class)
    fun x(): ByteArray {
        if (primary == null) {
            val source = secondary as Callable<*>?
            if (source != null) {
                // A Callable that throws lets the exception out and leaves primary null, so the
                // next call tries again. Example: if the source yields three bytes, they are
                // stored, and later calls return that same array without calling the source.
                primary = source.call() as ByteArray?
            }
        }
        val bytes = primary as ByteArray?
        if (bytes != null) {
            return bytes
        }
        return ByteArray(0)
    }

    /**
     * secondary is both the lock and the "extension missing" flag. Once it is set, every later call
     * returns null without asking primary again. Other failures leave the flag clear, so the next call
     * retries.
     */
    fun y(vararg args: Any?): MediaExtractor? {
        val lock = secondary as AtomicBoolean
        // The constructor lookup runs under the lock, so two threads cannot call primary's g() at
        // once. newInstance runs outside the lock, after the lookup.
        val constructor: Constructor<*>? = synchronized(lock) {
            if (!(secondary as AtomicBoolean).get()) {
                try {
                    (primary as com.appodeal.ads.segments.ExtensionLoader).g()
                } catch (e: ClassNotFoundException) {
                    // The extension is not bundled; remember that and stop trying.
                    (secondary as AtomicBoolean).set(true)
                    null
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            } else {
                null
            }
        }
        if (constructor == null) {
            return null
        }
        try {
            // The arguments must match the constructor's parameters. A mismatch, or a constructor
            // that throws, is rethrown as IllegalStateException.
            return constructor.newInstance(*args) as MediaExtractor
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    /**
     * Writes a property name; the writer expects a value call next, before another name or v().
     */
    fun z(name: String): SharedListener {
        (primary as JsonWriter).name(name)
        return this
    }

    override fun onAdLoaded(campaigns: List<Campaign>, templateType: Int) {
        // Each campaign produces its own onAdLoaded call: a list of three campaigns reports three
        // ads, and an empty list reports nothing.
        for (campaign in campaigns) {
            val callback = primary as UnifiedNativeCallback
            val nativeHandler = secondary as MBNativeHandler
            val appName = campaign.appName
            val appDesc = campaign.appDesc
            val adCall = campaign.adCall
            val iconUrl = campaign.iconUrl
            val remote = ImageData.Remote(iconUrl)
            val assets = MediaAssets(remote)
            // A rating of exactly 0.0 is treated as absent and passed as null. Any other value,
            // such as 4.5, becomes the Float 4.5f.
            val rating = if (campaign.rating == 0.0) null else campaign.rating.toFloat()
            callback.onAdLoaded(
                com.appodeal.ads.adapters.mintegral.native_ad.MintegralNativeAd(
                    campaign, callback, nativeHandler, appName, appDesc, adCall, assets, rating
                )
            )
        }
    }

    /**
     * The same bridge is set on both primary and secondary.
     */
    override fun attachAccessibilityBridge(bridge: io.flutter.view.AccessibilityBridge?) {
        (primary as PlatformViewsController).accessibilityEventsDelegate.accessibilityBridge = bridge
        (secondary as PlatformViewsController2).accessibilityEventsDelegate.accessibilityBridge = bridge
    }

    /**
     * Sets the flag on the controller reached through b on primary's channel handler. secondary is
     * not touched by this call.
     */
    override fun synchronizeToNativeViewHierarchy(value: Boolean) {
        ((primary as PlatformViewsController).channelHandler.b as PlatformViewsController).synchronizeToNativeViewHierarchy = value
    }
}
