/*
 * Wraps one `delegate` object and acts as whichever of its many interfaces a caller needs, casting
 * `delegate` to the type each method expects. The secondary constructors choose that delegate and
 * a `kind` number; `kind` only steers methods that serve more than one delegate type. Viewability
 * callbacks and `onScreenChange` work through a weak controller reference, `onPhaseLoaded` and
 * `onAdLoadFailed` drive an `AdPhaseCoordinator`, and the WebView methods forward to a provider
 * factory. `serializeValue`, `serializeList` and `serializeMap` call each other recursively and
 * fall back to a `ReflectionSerializer` delegate for unknown objects. Calling a method on an
 * instance built around a different delegate type fails its cast, so each instance serves only the
 * callers that match its constructor.
 */
package app.bridge

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.view.View
import android.webkit.WebView

import annotations.AnnotationSet

import com.appodeal.ads.ext.jsonArray
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedAdCallback
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback
import com.appodeal.ads.utils.session.SessionListJsonWriter
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds

import common.Callbacks
import common.EventDetails
import common.UiThread

import descriptors.BuilderConfig
import descriptors.DescriptorBuilder
import descriptors.DescriptorModel
import descriptors.OwnerModel
import descriptors.VisibilityModel

import dispatch.CallbackDispatcher

import enums.Enums

import errors.AdError

import events.ViewabilityEvent

import eventstore.EventStoreHelper

import factories.InstanceFactory

import flows.ForwardingCollector

import handlers.LoadCallback

import inject.InstanceProvider

import interop.Interop

import io.bidmachine.x0_2
import io.sentry.Hint
import io.sentry.ILogger
import io.sentry.IScopes
import io.sentry.IVersionDetector
import io.sentry.JsonSerializable
import io.sentry.OutboxSender
import io.sentry.SendCachedEnvelopeFireAndForgetIntegration.SendFireAndForget
import io.sentry.SendCachedEnvelopeFireAndForgetIntegration.SendFireAndForgetFactory
import io.sentry.SentryIntegrationPackageStorage
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.SentryOptions.BeforeBreadcrumbCallback
import io.sentry.android.core.p_2
import io.sentry.protocol.SentryStackTrace
import io.sentry.protocol.SentryThread
import io.sentry.util.Objects

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.lang.ref.WeakReference
import java.net.InetAddress
import java.net.URI
import java.nio.channels.FileChannel
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.Currency
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicIntegerArray

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import listeners.ResultListener

import loading.LoadCallbackImpl

import measurement.DeviceCategoryMap
import measurement.JsonUtils

import media.UriCallback

import models.DescriptorModelImpl

import names.NameModel

import operations.Operation

import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.json.JSONException
import org.json.JSONObject

import phases.AdPhase
import phases.AdPhaseCoordinator
import phases.AdPhaseListener
import phases.PhaseAction

import platform.PlatformBridge

import pools.SizedPool

import requests.RequestCallback

import results.OperationResult

import serialization.ReflectionSerializer

import sources.SourceFlow

import substitution.SubstitutionParams

import tasks.TaskRunner

import types.TypeRef

import vast.VastRequest

import viewability.ViewabilityListener

import waterfall.InternalAd
import waterfall.WaterfallLoader

/**
 * `delegate` is fixed at construction and read by every instance method. Among the methods, only
 * `onError` and `onSuccess` read `kind`; the capacity constructor and `createExecutorFor` read the
 * value passed to them.
 */
class UnifiedAdapter(
    val delegate: Any?,
    val kind: Int,
) : ViewabilityListener, com.appodeal.ads.adapters.iab.unified.VastContentListener, IUnityAdsLoadListener, Flow<Any?>, DescriptorBuilder, ResultListener, PlatformBridge, io.flutter.plugin.editing.b_2, IVersionDetector, SendFireAndForgetFactory, BeforeBreadcrumbCallback, io.sentry.cache.tape.e_2<Any?>, InstanceFactory, AdPhaseListener, org.chromium.net.UploadDataProviders.FileChannelProvider {

    /**
     * The marker byte only selects this overload. `kind` builds the delegate through
     * `createExecutorFor` and is also stored, so kind 7 yields a CopyOnWriteArrayList, 12 a
     * SizedPool of 10, and an unlisted kind such as 3 a single-thread executor.
     */
    constructor(marker: Byte, kind: Int) : this(createExecutorFor(kind), kind)

    /**
     * `onStatusChange` later casts this callback to LoadCallbackImpl, so it must be that
     * implementation.
     */
    constructor(callback: LoadCallback) : this(callback, 26)

    /**
     * Holding the controller weakly does not keep it alive; once it is collected, the viewability
     * callbacks and `onScreenChange` return without doing anything.
     */
    constructor(controller: AdViewController) : this(WeakReference(controller), 0)

    /**
     * `saveSessions` writes through this storage.
     */
    constructor(keyValueStorage: com.appodeal.ads.storage.KeyValueStorage) : this(keyValueStorage, 5)

    /**
     * Kind 23 yields an ArrayList presized to `capacity`, which `addItem` and `addSpread` fill.
     * Every other kind yields a ReflectionSerializer built with `capacity` and 11, which the
     * fallback branch of `serializeValue` uses.
     */
    constructor(capacity: Int, kind: Int) : this(
        when (kind) {
            23 -> ArrayList<Any?>(capacity)
            else -> ReflectionSerializer(capacity, 11)
        },
        kind,
    )

    /**
     * Only the callback is kept, and it becomes the nullable delegate that `execute` runs before
     * its own http check.
     */
    constructor(replay: io.sentry.android.replay.b_2?, callback: BeforeBreadcrumbCallback?) : this(callback, 18)

    override fun onViewabilityUpdate(event: ViewabilityEvent?, details: EventDetails?) {
        // Unlike `onViewabilityEvent`, this passes the caller's details through rather than null.
        val controller = (delegate as WeakReference<*>).get() as AdViewController? ?: return
        controller.handleViewabilityEvent(event, details)
    }

    override fun features(): Array<String> {
        // The list comes straight from the wrapped provider factory, without conversion.
        return (delegate as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    /**
     * Kind 8 routes to RequestCallback, kind 9 fails the waterfall's current unit, and every other kind
     * assumes a UriCallback.
     */
    override fun onError(error: AdError?) {
        when (kind) {
            8 -> (delegate as RequestCallback).onError(error)
            9 -> (delegate as WaterfallLoader).loadNext(error)
            else -> (delegate as UriCallback).onError(error)
        }
    }

    /**
     * Every `with…` method ignores its argument and returns this, so a chain of them has no effect
     * and only `build` matters.
     */
    override fun withConfig(config: BuilderConfig?): DescriptorBuilder {
        return this
    }

    override fun withVisibility(visibility: VisibilityModel): DescriptorBuilder {
        return this
    }

    override fun onViewabilityShown() {
        // Passes true to `markShown`, while `onScreenChange(true)` passes false to the same
        // method.
        val controller = (delegate as WeakReference<*>).get() as AdViewController? ?: return
        AdLog.log(controller.logger, "onViewabilityShown", false)
        controller.markShown(true)
    }

    override fun withDefaults(): DescriptorBuilder {
        return this
    }

    override fun build(): DescriptorModel {
        // Returns the delegate unchanged, so the builder is only useful when it was constructed
        // around a finished DescriptorModelImpl.
        return delegate as DescriptorModelImpl
    }

    fun buildDeviceInfo(view: View?): JSONObject {
        // Starts from a zero-sized rect object from JsonUtils, and only the `noOutputDevice` key
        // is added to it.
        val rootViewTags = JsonUtils.rect(0, 0, 0, 0)
        val uiModeManager: UiModeManager? = io.sentry.util.b_2.a_4
        // Television UI mode (type 4) has its own device category
        val deviceType = if (uiModeManager != null && uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            io.sentry.util.c_2.a
        } else {
            2
        }
        // The lookup uses `Enums.ordinal` of the chosen type, and only a table entry of exactly 1
        // gives true.
        val isNoOutputDevice: Boolean = DeviceCategoryMap.table[Enums.ordinal(deviceType)] == 1

        // A JSONException from `put` is logged and swallowed, so the object is still returned,
        // just without the key.
        try {
            rootViewTags.put("noOutputDevice", isNoOutputDevice)
        } catch (e: JSONException) {
            Log.e("OMIDLIB", "Error with setting output device status", e)
        }
        return rootViewTags
    }

    fun saveSessions(list: List<*>?) {
        // The writer is given this adapter along with the list, and the resulting array is logged
        // in full before it is stored.
        val array = jsonArray(SessionListJsonWriter(list, this))
        logInternal("SessionStorageInteractor", "Sessions list saved: $array")
        val storage = delegate as com.appodeal.ads.storage.KeyValueStorage
        val json = array.toString()
        // Overwrites any earlier value under `sessions_array` with the whole list. `apply` updates
        // the preferences in memory at once and writes to disk asynchronously.
        storage.store.getSharedPreferences(com.appodeal.ads.storage.PreferencesFile.Default).edit().putString("sessions_array", json).apply()
    }

    override fun withItems(list: List<*>?): DescriptorBuilder {
        return this
    }

    /**
     * Each value from the source flow passes through a ForwardingCollector built with mode 1
     * before it reaches `collector`. This call suspends for as long as the source's own `collect`
     * does.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        (delegate as SourceFlow).collect(ForwardingCollector(collector, 1))
    }

    override fun createWebView(view: WebView?): WebViewProviderBoundaryInterface {
        // The factory returns a plain object, and `Interop.castTo` converts it to the boundary
        // interface; `getStatics` and `getWebkitToCompatConverter` follow the same pattern.
        return Interop.castTo(
            WebViewProviderBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).createWebView(view),
        ) as WebViewProviderBoundaryInterface
    }

    override fun withAnnotations(additionalAnnotations: AnnotationSet): DescriptorBuilder {
        return this
    }

    override fun withTag(): DescriptorBuilder {
        return this
    }

    override fun withExtra(): DescriptorBuilder {
        return this
    }

    override fun withFlag(): DescriptorBuilder {
        return this
    }

    override fun withMode(): DescriptorBuilder {
        return this
    }

    override fun onPhaseLoaded(phase: AdPhase?) {
        // Called once per phase as it loads; only the call that finds every phase loaded finishes
        // the coordinator.
        val coordinator = delegate as AdPhaseCoordinator
        AdLog.log(coordinator.logger, "onAdPhaseLoaded (%s)", false, phase)
        // If any phase is still loading, this returns early. For example, with three phases and
        // two loaded the call returns here, and the third phase's call goes on to complete.
        for (loadedPhase in coordinator.phases) {
            if (!loadedPhase.loader.isLoaded()) {
                return
            }
        }
        coordinator.completeLoading()
        // `completeLoading` runs whenever all phases are loaded, but the listener is told only
        // when `state.complete(true)` returns true.
        if (coordinator.state.complete(true)) {
            coordinator.listener.onLoaded(coordinator)
        }
    }

    override fun withKind(i: Int): DescriptorBuilder {
        return this
    }

    override fun withParams(params: SubstitutionParams?): DescriptorBuilder {
        return this
    }

    override fun get(): Any {
        // The provider must yield a Context; each call builds a new helper for the same database
        // name and schema version.
        val constructor = (delegate as InstanceProvider).get() as Context
        return EventStoreHelper(constructor, "com.google.android.datatransport.events", EventStoreHelper.SCHEMA_VERSION)
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return Interop.castTo(
            StaticsBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).statics,
        ) as StaticsBoundaryInterface
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return Interop.castTo(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter,
        ) as WebkitToCompatConverterBoundaryInterface
    }

    @Throws(IOException::class)
    override fun h(o: Any?, stream: OutputStream) {
        // The incoming object is treated as a nullable Breadcrumb and written with the options'
        // serializer in the observer's UTF-8 charset.
        val scopes = o as io.sentry.Breadcrumb?
        BufferedWriter(OutputStreamWriter(stream, io.sentry.cache.PersistingScopeObserver.UTF_8)).use {
            (delegate as io.sentry.cache.PersistingScopeObserver).options.getSerializer().serialize(scopes, it)
        }
    }

    /**
     * Reverses `h`: it decodes the bytes as UTF-8 and deserializes one Breadcrumb.
     */
    override fun i(bs: ByteArray?): Any? {
        val cache: io.sentry.cache.PersistingScopeObserver = delegate as io.sentry.cache.PersistingScopeObserver
        return try {
            BufferedReader(InputStreamReader(ByteArrayInputStream(bs), io.sentry.cache.PersistingScopeObserver.UTF_8)).use {
                cache.options.getSerializer().deserialize(it, io.sentry.Breadcrumb::class.java) as io.sentry.Breadcrumb?
            }
        } catch (t: Throwable) {
            cache.options.getLogger().log(SentryLevel.ERROR, t, "Error reading entity from scope cache")
            null
        }
    }

    @Throws(FileNotFoundException::class)
    override fun getChannel(): FileChannel {
        // Opens a new stream on each call, and a missing file throws FileNotFoundException. The
        // caller owns the returned channel, and closing the channel also closes the stream.
        return FileInputStream(delegate as File).channel
    }

    override fun withType(type: TypeRef): DescriptorBuilder {
        return this
    }

    override fun withOwner(owner: OwnerModel): DescriptorBuilder {
        return this
    }

    override fun onContentReady(content: String?, request: VastRequest) {
        // The incoming state is not changed; a copy is made with the received content in the
        // second position and every other field carried over from the handler.
        val handler = delegate as com.appodeal.ads.adapters.iab.vast.unified.VastHandlerState
        val forwardedState = com.appodeal.ads.adapters.iab.vast.unified.VastHandlerState(
            handler.a,
            content,
            handler.c,
            handler.d,
            handler.f,
            handler.e,
            handler.g
        )
        val messageHandler: Handler = (request.listener as com.appodeal.ads.adapters.iab.unified.VastRequestListener).handler
        // Posting message 1 to the request listener's Handler moves the work onto that Handler's
        // thread instead of the thread that delivered the content.
        messageHandler.sendMessage(messageHandler.obtainMessage(1, forwardedState))
    }

    override fun onViewabilityEvent(event: ViewabilityEvent?) {
        val controller = (delegate as WeakReference<*>).get() as AdViewController? ?: return
        AdLog.log(controller.logger, "onViewabilityEvent (%s)", false, event)
        // No EventDetails come with this callback, so null is passed.
        controller.handleViewabilityEvent(event, null)
    }

    override fun checkForMixedVersions(): Boolean {
        // The check reports through the options' fatal logger.
        return SentryIntegrationPackageStorage.getInstance().checkForMixedVersions((delegate as SentryOptions).fatalLogger)
    }

    override fun execute(breadcrumb: io.sentry.Breadcrumb, hint: Hint?): io.sentry.Breadcrumb? {
        var filtered: io.sentry.Breadcrumb? = breadcrumb
        // The caller's callback runs first. If it returns null, the breadcrumb is dropped and
        // never reaches the http check; if no callback was given, the breadcrumb passes through as
        // is.
        val callbacks = delegate as BeforeBreadcrumbCallback?
        if (callbacks != null) {
            filtered = callbacks.execute(breadcrumb, hint)
        }
        return if (filtered != null) {
            val category = filtered.e
            val type = filtered.g
            // The match is exact and case-sensitive on either field. Category "http" with type
            // "default" is marked, but "HTTP" is not.
            if (!"http".equals(category) && !"http".equals(type)) {
                filtered
            } else {
                // Network breadcrumbs are marked for replay network details
                hint!!.b("sentry:replayNetworkDetails")
                filtered
            }
        } else {
            filtered
        }
    }

    override fun withEmpty(): DescriptorBuilder {
        return this
    }

    override fun withName(name: NameModel): DescriptorBuilder {
        return this
    }

    /**
     * Both arguments are required. Returns null after logging when the outbox path is unset or
     * hasValidPath rejects it.
     */
    override fun create(scopes: IScopes, options: SentryOptions): SendFireAndForget? {
        Objects.requireNonNull(scopes, "Scopes are required")
        Objects.requireNonNull(options, "SentryOptions is required")
        val outboxPath = (delegate as p_2).b.outboxPath
        // The same error message is logged both when the path is unset and when it is set but
        // rejected by `hasValidPath`.
        if (outboxPath == null || !SendFireAndForgetFactory.hasValidPath(outboxPath, options.logger)) {
            options.logger.log(SentryLevel.ERROR, "No outbox dir path is defined in options.")
            return null
        }
        // The sender gets the outbox path both as a string and as a File. Its OutboxSender takes
        // the scopes plus the options' envelope reader, serializer, logger, flush timeout and
        // maximum queue size.
        return SendFireAndForget(
            options.logger,
            outboxPath,
            OutboxSender(
                scopes,
                options.envelopeReader,
                options.serializer,
                options.logger,
                options.flushTimeoutMillis,
                options.maxQueueSize
            ),
            File(outboxPath)
        )
    }

    override fun onAdLoadFailed(phase: AdPhase?, error: AdError?) {
        val coordinator = delegate as AdPhaseCoordinator
        val producer = coordinator.listener
        AdLog.log(coordinator.logger, "onAdPhaseFailToLoad (%s) - %s", true, phase, error)
        AdLog.log(coordinator.logger, "removeAndDestroyAdPhaseController (%s)", false, phase)
        // The failed phase is first handed to a PhaseAction in mode 1, if present, and is then
        // removed from the coordinator, whatever happens next.
        val compositeLifecycleLog = PhaseAction(coordinator, 1)
        Callbacks.ifPresent(phase, compositeLifecycleLog)
        coordinator.removePhase(phase)
        val adPhase = coordinator.state
        // Once the ad has loaded, a later phase failure never reaches `onLoadFailed`. It either
        // tears down a shown ad or marks an unshown ad as expired.
        if (adPhase.isLoaded()) {
            if (adPhase.shown.get()) {
                // After a show, the failure is wrapped in a new AdError naming the cache type and
                // handed to a PhaseAction for this phase; the coordinator is then destroyed.
                val ex = AdError("Fail to load after show (CacheType - ${coordinator.config.cacheType}) - $error")
                Callbacks.ifPresent(ex, PhaseAction(coordinator, phase))
                coordinator.destroy()
                return
            }
            // `compareAndSet` lets only the first post-load failure expire the ad, so a second
            // failing phase finds `expired` already true and does nothing further.
            val shouldExpireAd = adPhase.expired.compareAndSet(false, true)
            if (shouldExpireAd) {
                adPhase.moveTo(12)
            }
            if (shouldExpireAd) {
                // The coordinator's listener is expected to hold the controller in a
                // WeakReference; if that controller is gone, only the coordinator's state is
                // expired.
                val controller = (producer.delegate as WeakReference<*>).get() as AdViewController?
                if (controller != null) {
                    val controllerState = controller.state
                    val shouldExpireAdViewability = controllerState.expired.compareAndSet(false, true)
                    if (shouldExpireAdViewability) {
                        controllerState.moveTo(12)
                    }
                    if (shouldExpireAdViewability) {
                        AdLog.log(controller.logger, "notifyAdExpired", false)
                        // The controller's own expired flag gates this, so `notifyAdExpired` is
                        // posted to the UI thread at most once for each controller state.
                        UiThread.post(AdRunnable(controller, 0))
                    }
                }
            }
            return
        }
        // Before a load has finished, the failure is reported only if `complete(false)` returns
        // true.
        if (adPhase.complete(false)) {
            producer.onLoadFailed(coordinator, error)
        }
    }

    override fun withSilent(): DescriptorBuilder {
        return this
    }

    fun addItem(item: Any?) {
        // Only valid for the kind 23 instance whose delegate is the ArrayList.
        val java = delegate as ArrayList<Any?>
        java.add(item)
    }

    fun addSpread(item: Any?) {
        val java = delegate as ArrayList<Any?>
        // Order matters: Collection is checked before Iterable so collections use bulk `addAll`.
        // Primitive arrays such as IntArray are not Array<*>, so they reach the exception, as does
        // a Map.
        when (item) {
            // A null spread adds nothing, rather than adding a null element.
            null -> {}
            is Array<*> -> if (item.isNotEmpty()) {
                // Grows the list once to its final size before copying. An empty array skips the
                // branch entirely.
                java.ensureCapacity(java.size + item.size)
                Collections.addAll(java, *item)
            }

            is Collection<*> -> java.addAll(item)
            is Iterable<*> -> {
                item.forEach {
                    java.add(it)
                }
            }

            is Iterator<*> -> while (item.hasNext()) {
                // The iterator is used up in the process, so the caller cannot read it again
                // afterwards.
                java.add(item.next())
            }

            else -> throw UnsupportedOperationException(
                "Don't know how to spread ${item::class.java}"
            )
        }
    }

    /**
     * Kind 8 expects a String result, and kind 9 the waterfall's loaded InternalAd. Every other kind
     * expects a Uri and hands it to TaskRunner rather than calling back directly.
     */
    override fun onSuccess(it: Any?) {
        when (kind) {
            8 -> (delegate as RequestCallback).onResult(it as String)
            9 -> (delegate as WaterfallLoader).onAdLoaded(it as InternalAd)
            else -> TaskRunner.execute(x0_2(23, delegate as UriCallback, it as Uri))
        }
    }

    fun captureThreads(
        threads: MutableMap<Thread, Array<StackTraceElement>>,
        threadIds: ArrayList<Long?>?,
        ignoreCurrent: Boolean,
        attachStackTraces: Boolean,
    ): ArrayList<SentryThread>? {
        val key = Thread.currentThread()
        // An empty map returns null straight away, before the current thread is added.
        if (threads.isEmpty()) return null

        val arrayList = ArrayList<SentryThread>()
        // The caller's map is modified: the current thread and its live stack are added if
        // missing, so any non-empty result includes it.
        if (!threads.containsKey(key)) threads[key] = key.stackTrace

        // Output order follows the map's iteration order. For example, with `ignoreCurrent` false,
        // threadIds [5] and current thread 1, threads 1 and 5 are marked crashed and the rest are
        // not.
        for ((key2, value) in threads) {

            // A thread counts as crashed if it is the calling thread or its id is in threadIds,
            // unless ignoreCurrent is set.
            val crashed = (key2 === key && !ignoreCurrent) ||
                threadIds != null && threadIds.contains(key2.id) && !ignoreCurrent

            val sentryThread = SentryThread().apply {
                this.name = key2.name
                this.priority = key2.priority
                this.id = key2.id
                this.daemon = key2.isDaemon
                this.state = key2.state.name
                this.crashed = crashed
            }
            if (attachStackTraces) {
                // Frames come from the dispatcher delegate. A thread whose frame list is null or
                // empty keeps no stacktrace, and the rest are flagged as snapshots.
                val list2 = (delegate as CallbackDispatcher).buildStackFrames(value, false)
                if (!list2.isNullOrEmpty()) {
                    val stackTrace = SentryStackTrace(list2)
                    stackTrace.snapshot = true
                    sentryThread.stacktrace = stackTrace
                }
            }
            arrayList.add(sentryThread)
        }

        return arrayList
    }

    fun onStatusChange(operation: Operation?, result: OperationResult) {
        val handler = delegate as LoadCallback

        // Result code 6 is the only success path; every other code is turned into a failure by
        // `AdLog.toFailure`.
        if (result.code == 6) {
            (handler as LoadCallbackImpl).onLoaded()
            return
        }

        val error = AdLog.toFailure(result)
        (handler as LoadCallbackImpl).onFailed(error)
    }

    @Throws(IOException::class)
    fun serializeValue(w: com.appodeal.ads.adapters.bidmachine.banner.SharedListener, iLogger: ILogger?, obj: Any?) {
        // The wrapper's primary writer is used directly for nulls, while other values go through
        // the wrapper's own methods.
        val writer = w.primary as io.sentry.vendor.gson.stream.JsonWriter
        // Branch order decides the encoding. JsonSerializable is checked before Collection, so a
        // type implementing both serializes itself, and JsonSerializable is also checked before
        // Map.
        if (obj == null) {
            writer.nullValue()
        } else if (obj is Char) {
            w.G(obj.toString())
        } else if (obj is String) {
            w.G(obj)
        } else if (obj is Boolean) {
            w.H(obj)
        } else if (obj is Number) {
            w.F(obj)
        } else if (obj is Date) {
            // A Date that fails to format is logged and written as null, so one bad field does not
            // abort the document; TimeZone is handled the same way.
            try {
                w.G(Interop.formatDate(obj))
            } catch (e: Exception) {
                iLogger!!.log(SentryLevel.ERROR, "Error when serializing Date", e)
                writer.nullValue()
            }
        } else if (obj is TimeZone) {
            try {
                w.G(obj.id)
            } catch (e2: Exception) {
                iLogger!!.log(SentryLevel.ERROR, "Error when serializing TimeZone", e2)
                writer.nullValue()
            }
        } else if (obj is JsonSerializable) {
            obj.serialize(w, iLogger)
        } else if (obj is Collection<*>) {
            serializeList(w, iLogger, obj)
        } else if (obj is BooleanArray) {
            // Each primitive array is boxed element by element into a list and written through
            // `serializeList`. For example, IntArray(1, 2) becomes the list [1, 2].
            val list = ArrayList<Boolean>(obj.size)
            for (obj2 in obj) {
                list.add(obj2)
            }
            serializeList(w, iLogger, list)
        } else if (obj is ByteArray) {
            val list2 = ArrayList<Byte>(obj.size)
            for (obj3 in obj) {
                list2.add(obj3)
            }
            serializeList(w, iLogger, list2)
        } else if (obj is ShortArray) {
            val list3 = ArrayList<Short>(obj.size)
            for (obj4 in obj) {
                list3.add(obj4)
            }
            serializeList(w, iLogger, list3)
        } else if (obj is CharArray) {
            val list4 = ArrayList<Char>(obj.size)
            for (obj5 in obj) {
                list4.add(obj5)
            }
            serializeList(w, iLogger, list4)
        } else if (obj is IntArray) {
            val list5 = ArrayList<Int>(obj.size)
            for (obj6 in obj) {
                list5.add(obj6)
            }
            serializeList(w, iLogger, list5)
        } else if (obj is LongArray) {
            val list6 = ArrayList<Long>(obj.size)
            for (obj7 in obj) {
                list6.add(obj7)
            }
            serializeList(w, iLogger, list6)
        } else if (obj is FloatArray) {
            val list7 = ArrayList<Float>(obj.size)
            for (obj8 in obj) {
                list7.add(obj8)
            }
            serializeList(w, iLogger, list7)
        } else if (obj is DoubleArray) {
            val list8 = ArrayList<Double>(obj.size)
            for (obj9 in obj) {
                list8.add(obj9)
            }
            serializeList(w, iLogger, list8)
        } else if (obj.javaClass.isArray) {
            serializeList(w, iLogger, (obj as Array<*>).asList())
        } else if (obj is Map<*, *>) {
            serializeMap(w, iLogger, obj)
        } else if (obj is Locale) {
            // Locale, URI, InetAddress, UUID, Currency and enums are all passed to G as their
            // `toString` text.
            w.G(obj.toString())
        } else if (obj is AtomicIntegerArray) {
            val list9 = ArrayList<Int>(obj.length())
            for (i in 0 until obj.length()) {
                list9.add(obj[i])
            }
            serializeList(w, iLogger, list9)
        } else if (obj is AtomicBoolean) {
            w.H(obj.get())
        } else if (obj is URI) {
            w.G(obj.toString())
        } else if (obj is InetAddress) {
            w.G(obj.toString())
        } else if (obj is UUID) {
            w.G(obj.toString())
        } else if (obj is Currency) {
            w.G(obj.toString())
        } else if (obj is Calendar) {
            // A Calendar is first converted to a map by the library helper, and then written like
            // any other map.
            serializeMap(w, iLogger, io.sentry.util.JsonSerializationUtils.calendarToMap(obj))
        } else if (obj.javaClass.isEnum) {
            w.G(obj.toString())
        } else {
            try {
                // Unknown types are reduced by the ReflectionSerializer and the result is
                // serialized again. If that throws, the error is logged and the fixed text
                // `[OBJECT]` is written in its place.
                serializeValue(w, iLogger, (delegate as ReflectionSerializer).serializeObject(iLogger, obj))
            } catch (th: Exception) {
                iLogger!!.log(SentryLevel.ERROR, "Failed serializing unknown object.", th)
                w.G("[OBJECT]")
            }
        }
    }

    @Throws(IOException::class)
    fun serializeList(w: com.appodeal.ads.adapters.bidmachine.banner.SharedListener, iLogger: ILogger?, collection: Collection<*>) {
        val jsonWriter = w.primary as io.sentry.vendor.gson.stream.JsonWriter
        // Pending name and separator handling runs before the array opens, as it would for any
        // value.
        jsonWriter.writeDeferredName()
        jsonWriter.beforeValue()
        // Opens a JSON array by hand: push the array scope, growing the scope stack when full
        val depth = jsonWriter.stackSize
        val stack = jsonWriter.stack
        if (depth == stack.size) {
            // Doubles the scope stack when it is full; for example, a full stack of 32 grows to 64
            // before the new scope is pushed.
            jsonWriter.stack = Arrays.copyOf(stack, depth * 2)
        }
        val scopes = jsonWriter.stack
        val top = jsonWriter.stackSize
        jsonWriter.stackSize = top + 1
        scopes[top] = 1
        jsonWriter.out.write(91)

        // Each element goes back through `serializeValue`, so nested collections and maps recurse.
        for (item in collection) {
            serializeValue(w, iLogger, item)
        }

        // Closes the scope that was pushed above, which keeps the writer's stack balanced.
        jsonWriter.close(1, 2, ']')
    }

    @Throws(IOException::class)
    fun serializeMap(w: com.appodeal.ads.adapters.bidmachine.banner.SharedListener, iLogger: ILogger?, map: Map<*, *>?) {
        w.t()

        // Only String keys are written; an entry with any other key, including null, is skipped
        // along with its value.
        for (key in map!!.keys) {
            if (key is String) {
                w.z(key)
                serializeValue(w, iLogger, map[key])
            }
        }
        w.v()
    }

    override fun onScreenChange(z: Boolean) {
        val controller = (delegate as WeakReference<*>).get() as AdViewController? ?: return
        // Coming on screen calls `markShown(false)`, while leaving the screen logs and hands off
        // to `onOutOfScreen`.
        if (z) {
            controller.markShown(false)
        } else {
            AdLog.log(controller.logger, "onViewOutOfScreen", false)
            controller.onOutOfScreen()
        }
    }

    override fun onUnityAdsAdLoaded(placementId: String?) {
        (delegate as UnifiedFullscreenAdCallback).onAdLoaded()
    }

    override fun onUnityAdsFailedToLoad(
        placementId: String?,
        error: UnityAds.UnityAdsLoadError?,
        message: String?,
    ) {
        val unifiedAdCallback: UnifiedAdCallback = delegate as UnifiedFullscreenAdCallback
        // The raw message and error are printed before the mapping, so they are recorded even when
        // the error has no mapping.
        unifiedAdCallback.printError(message, error)

        // TIMEOUT becomes TimeoutError, for example; a null error or any value not listed becomes
        // null, and that null is still passed to `onAdLoadFailed`.
        val e = when (error) {
            UnityAds.UnityAdsLoadError.INVALID_ARGUMENT -> LoadingError.IncorrectAdunit
            UnityAds.UnityAdsLoadError.TIMEOUT -> LoadingError.TimeoutError
            UnityAds.UnityAdsLoadError.INITIALIZE_FAILED -> LoadingError.RequestVerificationFailed
            UnityAds.UnityAdsLoadError.NO_FILL -> LoadingError.NoFill
            UnityAds.UnityAdsLoadError.INTERNAL_ERROR -> LoadingError.InternalError
            else -> null
        }
        unifiedAdCallback.onAdLoadFailed(e)
    }

    companion object {

        @JvmStatic
        fun parseSession(json: JSONObject): com.appodeal.ads.utils.session.Session? {
            // `runCatching` turns a missing key or a wrong type in any of the six fields into a
            // null result, instead of a partial session.
            return runCatching {
                val sessionToken = json.getString("session_uuid")
                val id = json.getInt("session_id")
                val uptimeNative = json.getLong("session_uptime")
                val uptimeManaged = json.getLong("session_uptime_m")
                val startTsNative = json.getLong("session_start_ts")
                val startTsManaged = json.getLong("session_start_ts_m")
                // The constructor order differs from the read order: id, token, then both start
                // timestamps, then both uptimes, followed by three zeros not read from the JSON.
                com.appodeal.ads.utils.session.Session(
                    id,
                    sessionToken,
                    startTsNative,
                    startTsManaged,
                    uptimeNative,
                    uptimeManaged,
                    0,
                    0,
                    0
                )
            }.getOrNull()
        }
    }
}

/**
 * Only called from the marker-byte constructor. Kinds 7, 12 and 20 get specific objects, and every
 * other kind gets a new single-thread executor.
 */
private fun createExecutorFor(i: Int): Any {
    val executor = when (i) {
        7 -> CopyOnWriteArrayList<Any?>()
        12 -> SizedPool(10)
        20 -> io.sentry.transport.p_2()
        else -> Executors.newSingleThreadExecutor()
    }
    return executor
}
