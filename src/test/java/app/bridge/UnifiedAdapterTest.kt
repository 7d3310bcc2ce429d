package app.bridge

import android.app.UiModeManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import com.appodeal.ads.adapters.bidmachine.banner.a_2
import com.appodeal.ads.adapters.iab.unified.i_2
import com.appodeal.ads.adapters.iab.vast.unified.c_2
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.storage.Preferences
import com.appodeal.ads.storage.d_2
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback
import com.unity3d.ads.UnityAds.UnityAdsLoadError
import common.EventDetails
import dispatch.CallbackDispatcher
import errors.AdError
import events.ViewabilityEvent
import eventstore.EventStoreHelper
import inject.InstanceProvider
import io.sentry.C0_2
import io.sentry.C2_2
import io.sentry.F_2
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.Z_2
import io.sentry.n2_2
import io.sentry.android.core.p_2
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import loading.LoadCallbackImpl
import media.UriCallback
import models.DescriptorModelImpl
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import phases.AdPhase
import phases.AdPhaseCoordinator
import pools.SizedPool
import requests.RequestCallback
import results.OperationResult
import sources.SourceFlow
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.StringWriter
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.net.URI
import java.nio.file.Files
import java.util.*
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicIntegerArray

@RunWith(RobolectricTestRunner::class)
class UnifiedAdapterTest {
    private val got = ArrayList<Any?>()
    private val logger = object : ILogger {
        override fun log(level: SentryLevel, message: String, vararg args: Any?) { got += message }
        override fun log(level: SentryLevel, message: String, throwable: Throwable?) { got += message }
        override fun log(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?) { got += message }
        override fun isEnabled(level: SentryLevel?) = true
    }
    private val controller = AdViewController("ad", object : AdViewController.Listener {
        override fun onViewabilityEvent(event: ViewabilityEvent?, details: EventDetails?) { got += "event $event ${details != null}" }
        override fun onShown(viewable: Boolean) { got += "shown $viewable" }
        override fun onOutOfScreen() { got += "out" }
        override fun onExpired() { got += "expired" }
    })
    private val context = org.robolectric.RuntimeEnvironment.getApplication()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private inline fun <reified T> rec(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, a ->
        got.add(listOf(m.name) + (a?.toList() ?: emptyList())); null
    } as T

    @Test
    fun viewability() {
        val ua = UnifiedAdapter(controller)
        ua.onViewabilityUpdate(ViewabilityEvent("v"), EventDetails())
        ua.onViewabilityShown()
        ua.onViewabilityEvent(ViewabilityEvent("e"))
        ua.onScreenChange(true)
        ua.onScreenChange(false)
        assertEquals(listOf("event v true", "shown true", "event e false", "shown false", "out"), got)
    }

    @Test
    fun webViewProviderFactory() {
        val handler = InvocationHandler { _, m, _ -> if (m.name == "toString") "provider" else null }
        val ua = UnifiedAdapter(object : WebViewProviderFactoryBoundaryInterface {
            override val supportedFeatures = arrayOf("A")
            override val statics = handler
            override val webkitToCompatConverter = handler
            override fun createWebView(webView: WebView?) = handler
        }, 0)
        assertArrayEquals(arrayOf("A"), ua.features())
        assertEquals(listOf("provider", "provider", "provider"),
            listOf(ua.createWebView(null), ua.getStatics(), ua.getWebkitToCompatConverter()).map { it.toString() })
    }

    @Test
    fun resultRelay() {
        val req = UnifiedAdapter(object : RequestCallback {
            override fun onResult(result: String) { got += result }
            override fun onError(error: AdError?) { got += error }
        }, 8)
        val err = AdError("x")
        req.onSuccess("ok")
        req.onError(err)
        assertThrows(ClassCastException::class.java) { req.onSuccess(1) }
        val latch = CountDownLatch(1)
        val uri = Uri.parse("https://a/b")
        val byUri = UnifiedAdapter(object : UriCallback {
            override fun onSuccess(uri: Uri) { got += uri; latch.countDown() }
            override fun onError(error: AdError?) { got += error }
        }, 3)
        byUri.onError(null)
        byUri.onSuccess(uri)
        assertTrue(latch.await(5, TimeUnit.SECONDS))
        assertEquals(listOf("ok", err, null, uri), got)
    }

    @Test
    fun descriptorBuilderAndHolders() {
        val model = DescriptorModelImpl()
        val b = UnifiedAdapter(model, 0)
        assertSame(b, b.withConfig(null).withVisibility(descriptors.VisibilityModel()).withDefaults().withItems(null)
            .withAnnotations(annotations.AnnotationSet()).withTag().withExtra().withFlag().withMode().withKind(1)
            .withParams(null).withType(types.TypeRef()).withOwner(descriptors.OwnerModel()).withEmpty()
            .withName(names.NameModel()).withSilent())
        assertSame(model, b.build())
        assertTrue(UnifiedAdapter(0.toByte(), 7).delegate is CopyOnWriteArrayList<*>)
        assertEquals(10, (UnifiedAdapter(0.toByte(), 12).delegate as SizedPool).size)
        assertTrue(UnifiedAdapter(0.toByte(), 20).delegate is io.sentry.transport.p_2)
        (UnifiedAdapter(0.toByte(), 1).delegate as ExecutorService).shutdown()
    }

    @Test
    fun deviceInfo() {
        val ua = UnifiedAdapter(null, 0)
        assertFalse(ua.buildDeviceInfo(null).getBoolean("noOutputDevice"))
        val ui = context.getSystemService(UiModeManager::class.java)
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowUIModeManager>(ui).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        io.sentry.util.b_2.a_4 = ui
        val json = ua.buildDeviceInfo(null)
        io.sentry.util.b_2.a_4 = null
        assertTrue(json.getBoolean("noOutputDevice"))
        assertEquals(0, json.getInt("width"))
    }

    @Test
    fun sessionsAndFlowAndEventStore() {
        val prefs = Preferences(context)
        UnifiedAdapter(com.appodeal.ads.storage.a_2(prefs)).saveSessions(listOf(com.appodeal.ads.utils.session.b_2(3, "u", 10, 11, 12, 13, 0, 0, 0)))
        val back = UnifiedAdapter.parseSession(JSONArray(prefs.a(d_2.Default).getString("sessions_array", null)).getJSONObject(0))!!
        assertEquals(listOf(3, "u", 10L, 11L, 12L, 13L, 0L), listOf(back.a, back.b, back.c, back.d, back.e, back.f, back.g))
        assertNull(UnifiedAdapter.parseSession(JSONObject().put("session_uuid", "u")))
        assertEquals(listOf(1, 2), runBlocking { UnifiedAdapter(SourceFlow(flowOf(1, 2)), 0).toList() })
        val store = UnifiedAdapter(InstanceProvider { context }, 0)
        val helper = store.get() as EventStoreHelper
        assertNotSame(helper, store.get())
        assertEquals("com.google.android.datatransport.events", helper.databaseName)
    }

    @Test
    fun scopeCacheAndFileChannel() {
        val ua = UnifiedAdapter(io.sentry.cache.f_2(C2_2(logger)), 0)
        val out = ByteArrayOutputStream()
        ua.h(io.sentry.e_2().apply { e = "http"; g = "nav" }, out)
        val back = ua.i(out.toByteArray()) as io.sentry.e_2
        assertEquals("http" to "nav", back.e to back.g)
        assertNull(ua.i(null))
        assertEquals(listOf("Error reading entity from scope cache"), got)
        val f = File.createTempFile("upload", ".bin").apply { writeText("abc") }
        UnifiedAdapter(f, 0).k().use { assertEquals(3L, it.size()) }
        f.delete()
        assertThrows(FileNotFoundException::class.java) { UnifiedAdapter(f, 0).k() }
    }

    @Test
    fun vastForwarding() {
        var state: c_2? = null
        val listener = i_2(Looper.getMainLooper()) { state = it }
        UnifiedAdapter(c_2("a", "old", "c", "d", "f", "e", "g"), 0).p("new", vast.VastRequest(listener))
        idle()
        state!!.run { assertEquals(listOf("a", "new", "c", "d", "e", "f", "g"), listOf(a, b, c, d, e, f, g)) }
    }

    @Test
    fun sentryHooks() {
        assertFalse(UnifiedAdapter(C2_2(), 0).t())
        assertTrue(UnifiedAdapter(C2_2().also { it.fatalLogger = logger }, 0).t())
        val http = io.sentry.e_2().apply { g = "http" }
        val plain = io.sentry.e_2()
        val hint = F_2()
        val pass = UnifiedAdapter(null as io.sentry.android.replay.b_2?, null)
        assertSame(http, pass.u(http, hint))
        assertEquals(true, hint.b("sentry:replayNetworkDetails"))
        assertSame(plain, pass.u(plain, null))
        assertThrows(NullPointerException::class.java) { pass.u(http, null) }
        assertNull(UnifiedAdapter(null as io.sentry.android.replay.b_2?, object : n2_2 {
            override fun u(breadcrumb: io.sentry.e_2, hint: F_2?) = null
        }).u(http, hint))
        val scopes = object : Z_2 { override fun captureEnvelope(data: ByteArray) { got += String(data) } }
        val options = C2_2(logger)
        val outbox = UnifiedAdapter(p_2(options), 0)
        assertNull(outbox.w(scopes, options))
        val dir = Files.createTempDirectory("outbox").toFile()
        File(dir, "1").writeText("env")
        options.outboxPath = dir.path
        outbox.w(scopes, options)!!.run()
        assertEquals(listOf("No outbox dir path is defined in options.", "Processing %d items from %s", "env"), got)
        assertTrue(dir.list()!!.isEmpty())
    }

    private fun coordinator(vararg phases: AdPhase) = AdPhaseCoordinator("ad", AdPhaseCoordinator.Config("Mem"),
        object : AdPhaseCoordinator.Listener(WeakReference(controller)) {
            override fun onLoaded(coordinator: AdPhaseCoordinator) { got += "loaded" }
            override fun onLoadFailed(coordinator: AdPhaseCoordinator, error: AdError?) { got += "failed ${error?.message}" }
            override fun onPhaseFailedAfterShow(coordinator: AdPhaseCoordinator, phase: AdPhase?, error: AdError) { got += "${error.message} $phase" }
        }, phases.toList())

    @Test
    fun phasesLoadOrFailBeforeLoad() {
        val p1 = AdPhase("p1")
        val p2 = AdPhase("p2")
        val c = coordinator(p1, p2)
        val ua = UnifiedAdapter(c, 0)
        p1.loader.complete(true)
        ua.onPhaseLoaded(p1)
        assertEquals(0L, c.loadedAt)
        p2.loader.complete(true)
        ua.onPhaseLoaded(p2)
        ua.onPhaseLoaded(p2)
        assertTrue(c.state.isLoaded() && c.loadedAt > 0)
        val p3 = AdPhase("p3")
        val f = UnifiedAdapter(coordinator(p3), 0)
        f.onAdLoadFailed(p3, AdError("e"))
        f.onAdLoadFailed(null, AdError("e2"))
        assertEquals(listOf("loaded", "failed e"), got)
        assertTrue(p3.destroyed && (f.delegate as AdPhaseCoordinator).phases.isEmpty())
    }

    @Test
    fun phaseFailsAfterLoadOrShow() {
        val p = AdPhase("p")
        val c = coordinator(p, AdPhase("q"))
        c.state.complete(true)
        val ua = UnifiedAdapter(c, 0)
        ua.onAdLoadFailed(p, null)
        ua.onAdLoadFailed(null, null)
        idle()
        assertEquals(listOf("expired"), got)
        assertEquals(listOf(12, 12), listOf(c.state.value, controller.state.value))
        c.state.shown.set(true)
        ua.onAdLoadFailed(null, AdError("x"))
        assertEquals("Fail to load after show (CacheType - Mem) - errors.AdError: x null", got[1])
        assertTrue(c.phases.isEmpty())
    }

    @Test
    fun spreadBuilder() {
        val s = UnifiedAdapter(4, 23)
        s.addItem(null)
        s.addSpread(arrayOf(1, 2))
        s.addSpread(null)
        s.addSpread(listOf(3))
        s.addSpread(sequenceOf(4).asIterable())
        s.addSpread(listOf(5).iterator())
        assertEquals(listOf(null, 1, 2, 3, 4, 5), s.delegate)
        assertThrows(UnsupportedOperationException::class.java) { s.addSpread(intArrayOf(1)) }
    }

    @Test
    fun captureThreads() {
        val ua = UnifiedAdapter(CallbackDispatcher(listOf("app.")), 0)
        assertNull(ua.captureThreads(HashMap(), null, false, true))
        val other = Thread {}
        val threads = hashMapOf(other to arrayOf(StackTraceElement("app.X", "run", "X.kt", 3)))
        val out = ua.captureThreads(threads, arrayListOf(other.id), false, true)!!
        val me = out.first { it.a == Thread.currentThread().id }
        val o = out.first { it.a == other.id }
        assertEquals(listOf(true, true, "NEW", true, "run", true), listOf(me.e, o.e, o.d, o.i!!.c, o.i!!.frames[0].e, o.i!!.frames[0].k))
        assertTrue(ua.captureThreads(threads, arrayListOf(other.id), true, false)!!.all { it.e == false && it.i == null })
    }

    @Test
    fun statusAndUnityLoad() {
        val ua = UnifiedAdapter(LoadCallbackImpl({ got += "loaded" }, { got += it?.message }))
        ua.onStatusChange(null, OperationResult(6))
        ua.onStatusChange(operations.Operation(), OperationResult(3))
        assertEquals(listOf("loaded", "Operation failed with code 3"), got)
        got.clear()
        val unity = UnifiedAdapter(rec<UnifiedFullscreenAdCallback>(), 0)
        unity.onUnityAdsAdLoaded("p")
        assertEquals(listOf(listOf("onAdLoaded")), got)
        val expected = mapOf(UnityAdsLoadError.INVALID_ARGUMENT to LoadingError.IncorrectAdunit, UnityAdsLoadError.TIMEOUT to LoadingError.TimeoutError,
            UnityAdsLoadError.INITIALIZE_FAILED to LoadingError.RequestVerificationFailed, UnityAdsLoadError.NO_FILL to LoadingError.NoFill,
            UnityAdsLoadError.INTERNAL_ERROR to LoadingError.InternalError, UnityAdsLoadError.UNKNOWN to null, null to null)
        for ((error, mapped) in expected) {
            got.clear()
            unity.onUnityAdsFailedToLoad("p", error, "m")
            assertEquals(listOf(listOf("printError", "m", error), listOf("onAdLoadFailed", mapped)), got)
        }
    }

    class Pt(val x: Int, val next: Pt?)

    @Test
    fun serializeValues() {
        val out = StringWriter()
        val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = 0 }
        val self = object : C0_2 { override fun serialize(writer: a_2, logger: ILogger?) { writer.G("self") } }
        UnifiedAdapter(5, 15).serializeValue(a_2(out, 5), logger, listOf('c', Locale.US, URI("u:x"), UUID(0, 1),
            Currency.getInstance("EUR"), SentryLevel.INFO, 1.5, true, Date(0), TimeZone.getTimeZone("UTC"), self, intArrayOf(1),
            arrayOf("s"), mapOf("k" to null, 1 to 2), AtomicIntegerArray(1), AtomicBoolean(true), Pt(1, Pt(2, null)), Thread()))
        assertEquals("""["c","en_US","u:x","00000000-0000-0000-0000-000000000001","EUR","INFO",1.5,true,""" +
            """"1970-01-01T00:00:00.000Z","UTC","self",[1],["s"],{"k":null},[0],true,{"x":1,"next":{"x":2,"next":null}},"[OBJECT]"]""", out.toString())
        assertEquals(listOf("Failed serializing unknown object."), got)
        val cw = StringWriter()
        a_2(cw, 3).D(logger, cal)
        assertTrue(cw.toString(), cw.toString().startsWith("""{"year":1970,"month":0,"dayOfMonth":1"""))
    }
}
