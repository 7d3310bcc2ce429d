/*
 * Runs Robolectric tests on UnifiedAdapter, which is built through many constructor overloads,
 * each wrapping a different object. Calls reach got from two sources: the Sentry logger, which
 * records only message text, and rec's proxies, which record a method name with its arguments.
 * Most tests compare got with an exact expected list, so an extra, missing or reordered call fails
 * them. Some paths post to the main looper, so idle() has to run before their effects are checked.
 * The phase tests share the coordinator helper, whose listener appends short strings for a load, a
 * load failure and a failure after show.
 */
package app.bridge

import android.app.UiModeManager
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import com.appodeal.ads.adapters.bidmachine.banner.SharedListener
import com.appodeal.ads.adapters.iab.unified.VastRequestListener
import com.appodeal.ads.adapters.iab.vast.unified.VastHandlerState
import com.appodeal.ads.networking.LoadingError as L
import com.appodeal.ads.storage.*
import com.unity3d.ads.UnityAds.UnityAdsLoadError as U
import common.EventDetails
import errors.AdError
import events.ViewabilityEvent
import io.sentry.*
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.runBlocking
import org.json.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import phases.*
import java.io.*
import java.lang.ref.WeakReference
import java.lang.reflect.*
import java.util.*
import java.util.concurrent.*
import java.util.concurrent.atomic.*

@RunWith(RobolectricTestRunner::class)
class UnifiedAdapterTest {
    // Holds logger messages and proxy call records in the order they happen; entries of mixed
    // types are compared as whole lists.
    private val got = ArrayList<Any?>()
    // Every overload keeps only the message, dropping level, arguments and throwable, and logging
    // is enabled at all levels.
    private val logger = object : ILogger {
        override fun log(level: SentryLevel, message: String, vararg args: Any?) { got += message }
        override fun log(level: SentryLevel, message: String, throwable: Throwable?) { got += message }
        override fun log(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?) { got += message }
        override fun isEnabled(level: SentryLevel?) = true
    }
    // JUnit makes a new instance for each test method, so each test builds its own controller on
    // first use.
    private val controller by lazy { AdViewController("ad", rec()) }
    private val context = org.robolectric.RuntimeEnvironment.getApplication()
    // Runs every task queued on the Robolectric main looper.
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    // Every proxied call returns null, so this suits interfaces whose methods return void or
    // objects.
    private inline fun <reified T> rec(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, a ->
        got.add(listOf(m.name) + (a?.toList() ?: emptyList())); null
    } as T

    @Test
    fun viewability() {
        val ua = UnifiedAdapter(controller)
        val ev = ViewabilityEvent("v")
        val details = EventDetails()
        // Viewability events pass through along with their details; shown becomes onShown(true), a
        // screen change to true becomes onShown(false), and one to false becomes onOutOfScreen.
        ua.onViewabilityUpdate(ev, details); ua.onViewabilityShown(); ua.onViewabilityEvent(ev); ua.onScreenChange(true); ua.onScreenChange(false)
        assertEquals(listOf(listOf("onViewabilityEvent", ev, details), listOf("onShown", true), listOf("onViewabilityEvent", ev, null),
            listOf("onShown", false), listOf("onOutOfScreen")), got)
    }

    @Test
    fun webViewProviderFactory() {
        // The handler answers only toString, so each proxy built on it prints as provider.
        val handler = InvocationHandler { _, m, _ -> if (m.name == "toString") "provider" else null }
        val ua = UnifiedAdapter(object : org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface {
            override val supportedFeatures = arrayOf("A")
            override val statics = handler
            override val webkitToCompatConverter = handler
            override fun createWebView(webView: WebView?) = handler
        }, 0)
        assertArrayEquals(arrayOf("A"), ua.features())
        assertEquals(List(3) { "provider" }, listOf(ua.createWebView(null), ua.getStatics(), ua.getWebkitToCompatConverter()).map { "$it" })
    }

    @Test
    fun resultRelay() {
        // Kind 8 relays a success to onResult and passes an error on unchanged.
        val req = UnifiedAdapter(rec<requests.RequestCallback>(), 8)
        val err = AdError("x")
        req.onSuccess("ok"); req.onError(err)
        val latch = CountDownLatch(1)
        val uri = Uri.parse("https://a/b")
        val byUri = UnifiedAdapter(object : media.UriCallback {
            override fun onSuccess(uri: Uri) { got += uri; latch.countDown() }
            override fun onError(error: AdError?) { got += error }
        }, 3)
        // Kind 3 passes a null error through as null; the success may arrive on another thread, so
        // the test waits on the latch.
        byUri.onError(null); byUri.onSuccess(uri)
        assertTrue(latch.await(5, TimeUnit.SECONDS))
        assertEquals(listOf(listOf("onResult", "ok"), listOf("onError", err), null, uri), got)
    }

    @Test
    fun descriptorBuilderAndHolders() {
        val model = models.DescriptorModelImpl()
        val b = UnifiedAdapter(model, 0)
        // Every with-method returns the same builder, so the calls chain, and build returns the
        // wrapped model.
        assertSame(b, b.withConfig(null).withVisibility(descriptors.VisibilityModel()).withDefaults().withItems(null)
            .withAnnotations(annotations.AnnotationSet()).withTag().withExtra().withFlag().withMode().withKind(1)
            .withParams(null).withType(types.TypeRef()).withOwner(descriptors.OwnerModel()).withEmpty()
            .withName(names.NameModel()).withSilent())
        assertSame(model, b.build())
        // With a byte argument, kinds 7, 12 and 20 create a CopyOnWriteArrayList, a SizedPool and
        // a p_2 as the delegate.
        assertEquals(listOf(CopyOnWriteArrayList::class, pools.SizedPool::class, io.sentry.transport.p_2::class),
            listOf(7, 12, 20).map { UnifiedAdapter(0.toByte(), it).delegate!!::class })
        (UnifiedAdapter(0.toByte(), 1).delegate as ExecutorService).shutdown()
    }

    @Test
    fun deviceInfo() {
        val ua = UnifiedAdapter(null, 0)
        // Without an injected UiModeManager, the device info reports that an output device is
        // present.
        assertFalse(ua.buildDeviceInfo(null).getBoolean("noOutputDevice"))
        val ui = context.getSystemService(UiModeManager::class.java)
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowUIModeManager>(ui).setCurrentModeType(4)
        io.sentry.util.b_2.a_4 = ui
        // With the shadowed manager injected in mode type 4, the device reports no output device
        // and width 0.
        val json = ua.buildDeviceInfo(null)
        // The static field is reset so later tests see the default again.
        io.sentry.util.b_2.a_4 = null
        assertEquals(true to 0, json.getBoolean("noOutputDevice") to json.getInt("width"))
    }

    @Test
    fun sessionsFlowAndEventStore() {
        val prefs = PreferencesStore(context)
        // Saving one session writes it as JSON into sessions_array in the default preferences
        // file.
        UnifiedAdapter(KeyValueStorage(prefs)).saveSessions(listOf(com.appodeal.ads.utils.session.Session(3, "u", 10, 11, 12, 13, 0, 0, 0)))
        val back = UnifiedAdapter.parseSession(JSONArray(prefs.getSharedPreferences(PreferencesFile.Default).getString("sessions_array", null)).getJSONObject(0))!!
        assertEquals(listOf(3L, "u", 10L, 11L, 12L, 13L, 0L), listOf(back.sessionId, back.sessionUuid, back.sessionStartTs, back.sessionStartTsM, back.sessionUptime, back.sessionUptimeM, back.runStartTs))
        // A JSON object that holds only a UUID doesn't parse into a session.
        assertNull(UnifiedAdapter.parseSession(JSONObject().put("session_uuid", "u")))
        // A wrapped flow is collected as is, giving 1 and then 2.
        assertEquals(listOf(1, 2), runBlocking { UnifiedAdapter(sources.SourceFlow(flowOf(1, 2)), 0).toList() })
        val store = UnifiedAdapter(inject.InstanceProvider { context }, 0)
        val helper = store.get() as eventstore.EventStoreHelper
        // Each get builds a new helper instead of returning a cached one.
        assertNotSame(helper, store.get())
        assertEquals("com.google.android.datatransport.events", helper.databaseName)
    }

    @Test
    fun scopeCacheAndFileChannel() {
        val ua = UnifiedAdapter(io.sentry.cache.PersistingScopeObserver(SentryOptions(logger)), 0)
        val out = ByteArrayOutputStream()
        // h writes the breadcrumb to the stream, and i reads it back with its fields intact.
        ua.h(Breadcrumb().apply { e = "http"; g = "nav" }, out)
        val back = ua.i(out.toByteArray()) as Breadcrumb
        assertEquals("http" to "nav", back.e to back.g)
        // Null bytes give null and log a single read error.
        assertNull(ua.i(null))
        assertEquals(listOf("Error reading entity from scope cache"), got)
        val f = File(context.cacheDir, "upload").apply { writeText("abc") }
        // getChannel opens the existing file, and after the file is deleted it throws
        // FileNotFoundException.
        UnifiedAdapter(f, 0).getChannel().use { assertEquals(3L, it.size()) }
        f.delete()
        assertThrows(FileNotFoundException::class.java) { UnifiedAdapter(f, 0).getChannel() }
    }

    @Test
    fun vastForwarding() {
        var state: VastHandlerState? = null
        // onContentReady replaces field b with the new content and reaches the listener through
        // the main looper, so idle() has to run before the check.
        UnifiedAdapter(VastHandlerState("a", "old", "c", "d", "f", "e", "g"), 0).onContentReady("new", vast.VastRequest(VastRequestListener(Looper.getMainLooper()) { state = it }))
        idle()
        state!!.run { assertEquals(listOf("a", "new", "c", "d", "e", "f", "g"), listOf(a, b, c, d, e, f, g)) }
    }

    @Test
    fun sentryHooks() {
        // The mixed-version check gives false with default options and true once a fatal logger is
        // set.
        assertFalse(UnifiedAdapter(SentryOptions(), 0).checkForMixedVersions())
        assertTrue(UnifiedAdapter(SentryOptions().also { it.fatalLogger = logger }, 0).checkForMixedVersions())
        val http = Breadcrumb().apply { g = "http" }
        val hint = Hint()
        val pass = UnifiedAdapter(null as io.sentry.android.replay.b_2?, null)
        // With no replay hook, an http breadcrumb passes through unchanged, and the hint gets
        // sentry:replayNetworkDetails set to true.
        assertSame(http, pass.execute(http, hint))
        assertEquals(true, hint.b("sentry:replayNetworkDetails"))
        assertNotNull(pass.execute(Breadcrumb(), null))
        // An http breadcrumb needs a hint and throws on null, while a non-http one works without
        // it.
        assertThrows(NullPointerException::class.java) { pass.execute(http, null) }
        // A user callback that returns null drops the breadcrumb.
        assertNull(UnifiedAdapter(null as io.sentry.android.replay.b_2?, object : SentryOptions.BeforeBreadcrumbCallback {
            override fun execute(breadcrumb: Breadcrumb, hint: Hint?) = null
        }).execute(http, hint))
        val scopes = object : IScopes { override fun captureEnvelope(data: ByteArray) { got += String(data) } }
        val options = SentryOptions(logger)
        val outbox = UnifiedAdapter(io.sentry.android.core.p_2(options), 0)
        // With no outbox path set, create returns null and logs the reason.
        assertNull(outbox.create(scopes, options))
        val dir = File(context.cacheDir, "outbox").apply { mkdirs(); resolve("1").writeText("env") }
        options.outboxPath = dir.path
        // With a path set, running the task hands the file's bytes to captureEnvelope and removes
        // the file, leaving the folder empty.
        outbox.create(scopes, options)!!.run()
        assertEquals(listOf("No outbox dir path is defined in options.", "Processing %d items from %s", "env"), got)
        assertTrue(dir.list()!!.isEmpty())
    }

    // Builds a coordinator over the given phases whose listener reports each outcome into got as a
    // plain string.
    private fun coordinator(vararg phases: AdPhase) = AdPhaseCoordinator("ad", AdPhaseCoordinator.Config("Mem"),
        object : AdPhaseCoordinator.Listener(WeakReference(controller)) {
            override fun onLoaded(coordinator: AdPhaseCoordinator) { got += "loaded" }
            override fun onLoadFailed(coordinator: AdPhaseCoordinator, error: AdError?) { got += "failed ${error?.message}" }
            override fun onPhaseFailedAfterShow(coordinator: AdPhaseCoordinator, phase: AdPhase?, error: AdError) { got += "${error.message} $phase" }
        }, phases.toList())

    @Test
    fun phasesLoadOrFailBeforeLoad() {
        val (p1, p2, p3) = listOf("p1", "p2", "p3").map(::AdPhase)
        val c = coordinator(p1, p2)
        val ua = UnifiedAdapter(c, 0)
        // Loading only the first of two phases doesn't mark the coordinator loaded, so loadedAt
        // stays 0.
        p1.loader.complete(true); ua.onPhaseLoaded(p1)
        assertEquals(0L, c.loadedAt)
        // Once the last phase loads, the coordinator is loaded with a timestamp, and the repeated
        // notice for p2 adds no second loaded entry.
        p2.loader.complete(true); ua.onPhaseLoaded(p2); ua.onPhaseLoaded(p2)
        assertTrue(c.state.isLoaded() && c.loadedAt > 0)
        val f = UnifiedAdapter(coordinator(p3), 0)
        // A failure before load reports failed e, destroys the phase and empties the list; the
        // later failure with a null phase adds nothing.
        f.onAdLoadFailed(p3, AdError("e")); f.onAdLoadFailed(null, AdError("e2"))
        assertEquals(listOf("loaded", "failed e"), got)
        assertTrue(p3.destroyed && (f.delegate as AdPhaseCoordinator).phases.isEmpty())
    }

    @Test
    fun phaseFailsAfterLoadOrShow() {
        val p = AdPhase("p")
        val c = coordinator(p, AdPhase("q"))
        // Marks the coordinator loaded before any phase reports a failure.
        c.state.complete(true)
        val ua = UnifiedAdapter(c, 0)
        // Failures after load but before show expire the ad only once, even though two calls are
        // made.
        ua.onAdLoadFailed(p, null); ua.onAdLoadFailed(null, null)
        idle()
        assertEquals(listOf(listOf("onExpired")), got)
        // Both the coordinator and the controller end in state 12.
        assertEquals(listOf(12, 12), listOf(c.state.value, controller.state.value))
        c.state.shown.set(true)
        // After show, a failure goes to onPhaseFailedAfterShow with the cache type in its message
        // and clears the phases.
        ua.onAdLoadFailed(null, AdError("x"))
        assertEquals("Fail to load after show (CacheType - Mem) - errors.AdError: x null", got[1])
        assertTrue(c.phases.isEmpty())
    }

    @Test
    fun spreadBuilder() {
        val s = UnifiedAdapter(4, 23)
        // Kind 23 with size 4 builds a spread list: addItem keeps null, addSpread skips null, and
        // arrays, iterables and iterators are flattened in order.
        s.addItem(null); s.addSpread(arrayOf(1, 2)); s.addSpread(null); s.addSpread(listOf(3))
        s.addSpread(sequenceOf(4).asIterable()); s.addSpread(listOf(5).iterator())
        assertEquals(listOf(null, 1, 2, 3, 4, 5), s.delegate)
        // A primitive int array isn't supported and throws.
        assertThrows(UnsupportedOperationException::class.java) { s.addSpread(intArrayOf(1)) }
    }

    @Test
    fun captureThreads() {
        val ua = UnifiedAdapter(dispatch.CallbackDispatcher(io.sentry.SentryOptions().apply { inAppIncludes = listOf("app.") }), 0)
        // An empty thread map with no IDs gives null.
        assertNull(ua.captureThreads(HashMap(), null, false, true))
        val other = Thread {}
        val threads = hashMapOf(other to arrayOf(StackTraceElement("app.X", "run", "X.kt", 3)))
        // Both the current thread and the listed thread are marked crashed; the unstarted thread
        // is in state NEW, and its stack is a snapshot with in-app frames.
        val out = ua.captureThreads(threads, arrayListOf(other.id), false, true)!!
        val me = out.first { it.id == Thread.currentThread().id }
        val o = out.first { it.id == other.id }
        assertEquals(listOf(true, true, "NEW", true, "run", true), listOf(me.crashed, o.crashed, o.state, o.stacktrace!!.snapshot, o.stacktrace!!.frames[0].function, o.stacktrace!!.frames[0].inApp))
        // With the two flags flipped, no thread is marked crashed and stack traces are left out.
        assertTrue(ua.captureThreads(threads, arrayListOf(other.id), true, false)!!.all { it.crashed == false && it.stacktrace == null })
    }

    @Test
    fun statusAndUnityLoad() {
        val ua = UnifiedAdapter(loading.LoadCallbackImpl({ got += "loaded" }, { got += it?.message }))
        // Code 6 counts as success even with a null operation, while code 3 fails with the code in
        // its message.
        ua.onStatusChange(null, results.OperationResult(6)); ua.onStatusChange(operations.Operation(), results.OperationResult(3))
        assertEquals(listOf("loaded", "Operation failed with code 3"), got)
        got.clear()
        val unity = UnifiedAdapter(rec<com.appodeal.ads.unified.UnifiedFullscreenAdCallback>(), 0)
        unity.onUnityAdsAdLoaded("p")
        assertEquals(listOf(listOf("onAdLoaded")), got)
        // Each Unity load error maps to a LoadingError, with UNKNOWN and null both mapping to
        // null, and printError always comes before onAdLoadFailed.
        for ((error, mapped) in mapOf(U.INVALID_ARGUMENT to L.IncorrectAdunit, U.TIMEOUT to L.TimeoutError, U.NO_FILL to L.NoFill,
            U.INITIALIZE_FAILED to L.RequestVerificationFailed, U.INTERNAL_ERROR to L.InternalError, U.UNKNOWN to null, null to null)) {
            got.clear()
            unity.onUnityAdsFailedToLoad("p", error, "m")
            assertEquals(listOf(listOf("printError", "m", error), listOf("onAdLoadFailed", mapped)), got)
        }
    }

    // A linked point used to show that nested objects serialize field by field down to a null end.
    class Pt(val x: Int, val next: Pt?)

    @Test
    fun serializeValues() {
        val out = StringWriter()
        val self = object : JsonSerializable { override fun serialize(writer: com.appodeal.ads.adapters.bidmachine.banner.SharedListener, logger: ILogger?) { writer.G("self") } }
        /**
         * Locales are written as en_US and dates as ISO UTC, maps drop non-string keys, and atomic
         * types become their values. Plain objects are written through their fields, while a
         * Thread becomes [OBJECT] and logs one failure.
         */
        UnifiedAdapter(5, 15).serializeValue(com.appodeal.ads.adapters.bidmachine.banner.SharedListener(out, 5), logger, listOf('c', Locale.US,
            java.net.URI("u:x"), UUID(0, 1), Currency.getInstance("EUR"), SentryLevel.INFO, 1.5, true, Date(0), TimeZone.getTimeZone("UTC"),
            self, intArrayOf(1), arrayOf("s"), mapOf("k" to null, 1 to 2), AtomicIntegerArray(1), AtomicBoolean(true), Pt(1, Pt(2, null)), Thread()))
        assertEquals("""["c","en_US","u:x","00000000-0000-0000-0000-000000000001","EUR","INFO",1.5,true,""" +
            """"1970-01-01T00:00:00.000Z","UTC","self",[1],["s"],{"k":null},[0],true,{"x":1,"next":{"x":2,"next":null}},"[OBJECT]"]""", "$out")
        assertEquals(listOf("Failed serializing unknown object."), got)
        val cw = StringWriter()
        /**
         * A Calendar is written as an object of its fields, starting with year, the zero-based
         * month and dayOfMonth.
         */
        com.appodeal.ads.adapters.bidmachine.banner.SharedListener(cw, 3).D(logger, Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = 0 })
        assertTrue("$cw", "$cw".startsWith("""{"year":1970,"month":0,"dayOfMonth":1"""))
    }
}
