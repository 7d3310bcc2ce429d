/*
 * Checks the many roles of SharedListener, which is built through different constructor overloads:
 * ad network listeners that forward to Unified callbacks, mediation parameters, consent
 * continuations, platform view routing, a JSON writer, a diagnostic logger, a backend registry and
 * several small holders. Callback interfaces are replaced by proxies from rec, which append each
 * call to got as a list of the method name followed by its arguments. Assertions therefore read
 * calls by position, as got[i][0] for the name and got[i][1] for the first argument. Setting fail
 * makes onAdLoaded throw, so a test can see how a listener reacts to a failing callback. JUnit
 * builds a new instance per test, so got and fail start empty and false each time, while the
 * Appodeal globals set in mediationParams persist.
 */
package com.appodeal.ads.adapters.bidmachine.banner

import android.content.pm.ServiceInfo
import android.os.Bundle
import android.view.View
import auction.AuctionResult
import back.BackCallback
import back.BackDispatcher
import banners.BannerAdView
import com.appodeal.ads.Appodeal
import com.appodeal.ads.NativeAdTracker
import com.appodeal.ads.ShowError.NetworkShowError.ErrorOnCallback
import com.appodeal.ads.adapters.mintegral.native_ad.MintegralNativeAd as NativeAd
import com.appodeal.ads.nativead.NativeAdView
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.*
import com.appodeal.ads.utils.session.*
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.ump.*
import com.mbridge.msdk.out.*
import com.unity3d.services.banners.*
import errors.BidMachineError
import io.flutter.plugin.platform.PlatformViewsController
import io.flutter.plugin.platform.PlatformViewsController2
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import java.io.StringWriter
import java.lang.IllegalArgumentException as IAE
import java.lang.reflect.Proxy
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import platformviews.CreationRequest
import platformviews.ResizeRequest
import providers.ValueProvider

@RunWith(RobolectricTestRunner::class)
class SharedListenerTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val got = ArrayList<List<Any?>>()
    private var fail = false

    /**
     * The handler throws before recording, so a failing onAdLoaded leaves no entry. Methods
     * returning primitive boolean get false, because a proxy may not return null for a primitive;
     * all others get null.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> rec(type: Class<T>): T = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, args ->
        if (fail && m.name == "onAdLoaded") throw IllegalStateException()
        got += listOf(m.name) + (args?.toList() ?: emptyList())
        if (m.returnType == Boolean::class.java) false else null
    } as T

    private fun names() = got.map { it[0] }

    @Test
    fun exchangeBannerListener() {
        val ad = BannerAdView(ctx).apply { auctionResult = AuctionResult(1.5, "dsp") }
        val w = SharedListener(0, rec(UnifiedBannerCallback::class.java), io.bidmachine.BannerAdSize.Size_300x250)
        w.onAdLoaded(ad)
        // The value is taken from the first recorded call rather than built here, and it must be
        // equal in both calls.
        val data = got[0][1]
        // A load gives two calls in this order: onAdRevenueReceived with a value, then onAdLoaded
        // with the ad, 250 (the second dimension of Size_300x250) and that same value.
        assertEquals(listOf(listOf("onAdRevenueReceived", data), listOf("onAdLoaded", ad, 250, data)), got)
        w.onAdLoadFailed(ad, BidMachineError(103, "none"))
        w.onAdShowFailed(ad, BidMachineError(7, "bad"))
        w.onAdImpression(ad); w.onAdClicked(ad); w.onAdExpired(ad)
        // Calls so far: 0 and 1 come from the load, 2 and 3 from the load failure, and 4 and 5
        // from the show failure. Error 103 gives printError with its message and code, then
        // NoFill.
        assertEquals(listOf("printError", "none", 103), got[2])
        assertEquals(listOf("onAdLoadFailed", LoadingError.NoFill), got[3])
        // The show failure reaches the callback as an ErrorOnCallback that keeps the error's
        // message and code.
        val shown = got[5][1] as ErrorOnCallback
        assertEquals("bad" to 7, shown.message to shown.code)
        // Only six calls precede these two, so onAdImpression adds no call, while onAdClicked and
        // onAdExpired each add one.
        assertEquals(listOf("onAdClicked", "onAdExpired"), names().drop(6))
    }

    @Test
    fun unityBannerOneOutcome() {
        val bv = BannerView(ctx, UnityBannerSize(320, 50))
        val cb = rec(UnifiedBannerCallback::class.java)
        // One listener sees a load, a failure and a click, but the failure after the load is not
        // forwarded. Only onAdLoaded (with 50, the second dimension of 320x50, and null) and
        // onAdClicked are recorded.
        SharedListener(cb).run { onBannerLoaded(bv); onBannerFailedToLoad(bv, null); onBannerClick(bv) }
        assertEquals(listOf(listOf("onAdLoaded", bv, 50, null), listOf("onAdClicked")), got)
        got.clear()
        // Fresh listeners from here on. A null error gives one call with NoFill, while the webview
        // error gives a call with its message and then InternalError.
        SharedListener(cb).onBannerFailedToLoad(bv, null)
        SharedListener(cb).onBannerFailedToLoad(bv, BannerErrorInfo("wv", BannerErrorCode.WEBVIEW_ERROR))
        // With fail set, the callback throws on onAdLoaded, and the listener reports the load as
        // failed with InternalError instead.
        fail = true
        SharedListener(cb).onBannerLoaded(bv)
        assertEquals(listOf(LoadingError.NoFill, "wv", LoadingError.InternalError, LoadingError.InternalError),
            got.map { it[1] })
    }

    @Test
    fun mintegralListeners() {
        val view = MBBannerView(ctx)
        val ids = MBridgeIds("p", null)
        // Unlike the Unity listener, this one forwards a failure that follows a load. The load,
        // printError with the message and null, onAdLoadFailed with NoFill and the click all
        // appear.
        SharedListener(rec(UnifiedMrecCallback::class.java), view).run { onLoadSuccessed(ids); onLoadFailed(ids, "m"); onClick(ids) }
        assertEquals(listOf(listOf("onAdLoaded", view), listOf("printError", "m", null),
            listOf("onAdLoadFailed", LoadingError.NoFill), listOf("onAdClicked")), got)
        got.clear()
        val handler = MBNativeHandler("u")
        val n = SharedListener(rec(UnifiedNativeCallback::class.java), handler)
        // Each campaign becomes its own NativeAd passed to onAdLoaded. A rating of 0.0 becomes
        // null, and 4.5 becomes 4.5f.
        n.onAdLoaded(listOf(Campaign("A", "d", "go", "http://i", 0.0), Campaign("B", null, null, null, 4.5)), 0)
        val (a, b) = got.map { it[1] as NativeAd }
        // Text fields are copied from the campaign, and the handler given to the listener travels
        // with each ad.
        assertEquals(listOf("A", "d", "go", null, handler), listOf(a.title, a.description, a.callToAction, a.rating, a.nativeHandler))
        assertEquals("http://i" to 4.5f, (a.mediaAssets.icon as com.appodeal.ads.ImageData.Remote).url to b.rating)
        n.onAdLoadError("e"); n.onAdClick(a.campaign)
        // The first two entries are the two loads. The error gives printError then onAdLoadFailed,
        // and clicking the first ad's campaign gives onAdClicked.
        assertEquals(listOf("printError", "onAdLoadFailed", "onAdClicked"), names().drop(2))
    }

    @Test
    fun mediationParams() {
        // These are globals and stay set for later tests in the same process.
        Appodeal.framework = "flutter"; Appodeal.engineVersion = "3.1"; Appodeal.segmentId = 4
        // A session flow holding null means there is no current session, so getSessionId returns
        // null.
        val sessions = SessionManager().apply { sessions = lazyOf(MutableStateFlow(null)) }
        val p = SharedListener(com.appodeal.ads.RestrictedDataImpl(), sessions)
        // The segment id 4 comes back as the Long 4L, and test mode is false.
        assertEquals(listOf("flutter", "3.1", 4L, null, false), p.run { listOf(getFramework(), getFrameworkVersion(), getSegmentId(), getSessionId(), isTestMode()) })
        // The same listener sees the replaced lazy flow, so the session id is read on each call
        // rather than captured at construction.
        sessions.sessions = lazyOf(MutableStateFlow(SessionState(com.appodeal.ads.utils.session.AppSession(0, 0, 0, 0), Session(0, "uuid", 0, 0, 0, 0, 0, 0, 0), listOf())))
        assertEquals("uuid", p.getSessionId())
        // getRestrictedData hands back the same RestrictedDataImpl held as primary.
        assertSame(p.primary, p.getRestrictedData())
        val src = object : transport.CreationContextSource {}
        // This overload yields a MetadataRegistry whose creation context source is the object from
        // the second provider.
        val reg = SharedListener(0, ValueProvider { ctx }, ValueProvider { src }).get() as transport.MetadataRegistry
        assertSame(src, reg.creationContextSource)
    }

    @Test
    fun umpListeners() {
        val form = object : ConsentForm {}
        val holder = com.appodeal.consent.ump.UmpConsentForm()
        var seen: Any? = null
        // The continuation reads holder.consentForm when it is resumed. The assertion therefore
        // also proves the form is stored before the continuation resumes with a successful Unit.
        SharedListener(0, holder, Continuation<Result<Unit>>(EmptyCoroutineContext) { seen = holder.consentForm to it.getOrThrow().getOrThrow() })
            .onConsentFormLoadSuccess(form)
        assertEquals(form to Unit, seen)
        val info = object : ConsentInformation {}
        // A successful info update resumes the continuation with the ConsentInformation object
        // itself.
        SharedListener(0, Continuation<Any?>(EmptyCoroutineContext) { seen = it.getOrThrow() }, info).onConsentInfoUpdateSuccess()
        assertSame(info, seen)
    }

    @Test
    fun iabListenersAndNativeTracker() {
        val cb = rec(UnifiedAdCallback::class.java)
        val event = com.appodeal.ads.adapters.iab.utils.ClickEvent("u")
        // The test expects calls named a and b on the forwarded listener, and p to reach the
        // UnifiedAdCallback as onAdClicked carrying the event. Both recorders write into got, so
        // their calls interleave in one list.
        SharedListener(1, rec(listeners.ForwardedListener::class.java), iab.CallbackHolder(cb)).run { a(); b(); p(event) }
        SharedListener(2, rec(observers.ForwardedObserver::class.java), com.appodeal.ads.adapters.iab.vast.unified.VastCallbackHolder(cb)).run { a(); b(); p(event) }
        assertEquals(listOf("a", "b", "onAdClicked", "a", "b", "onAdClicked"), names())
        // Entry 5 is the VAST holder's click, and it carries the same event object.
        assertSame(event, got[5][1])
        val ran = ArrayList<String>()
        val tracker = NativeAdTracker({ ran += "c" }, { ran += "e" })
        val adView = NativeAdView(ctx).apply { iconView = View(ctx); titleView = View(ctx); nativeAd = "ad" }
        // The tracker runs its actions in the order c then e and becomes shown. The views are
        // registered as TitleView before IconView, even though the icon view was set first.
        SharedListener(0, tracker, adView).run { a(); b() }
        assertTrue(tracker.shown)
        assertEquals(listOf("c", "e"), ran)
        assertEquals(listOf("TitleView", "IconView"), adView.registeredViews.values.toList())
    }

    @Test
    fun platformViews() {
        val q = PlatformViewsController(); val p = PlatformViewsController2()
        // Lookups by id find views in either controller: id 1 is created through h into the first,
        // and id 2 is put straight into the second.
        val h = SharedListener(0, q, p)
        val mine = View(ctx); val theirs = View(ctx)
        assertEquals(1L, h.createForTextureLayer(CreationRequest(1, mine)))
        p.views[2] = theirs
        assertSame(mine, h.getPlatformViewById(1)); assertSame(theirs, h.getPlatformViewById(2))
        // Only the view held by the first controller is reported as using a virtual display.
        assertTrue(h.usesVirtualDisplay(1)); assertFalse(h.usesVirtualDisplay(2))
        h.offset(3.0, 4.0, 1); h.offset(3.0, 4.0, 2)
        // offset moves only the first controller's view, by its x of 3, while the second view
        // keeps translation 0.
        assertEquals(3f to 0f, mine.translationX to theirs.translationX)
        var done = 0
        h.resize(ResizeRequest(1, 5, 6), { done++ }); h.resize(ResizeRequest(2, 5, 6), { done++ })
        // Only one of the two resizes calls its completion callback.
        assertEquals(1, done)
        h.synchronizeToNativeViewHierarchy(true); assertTrue(q.synchronizeToNativeViewHierarchy)
        val bridge = io.flutter.view.AccessibilityBridge()
        // The bridge is attached to the accessibility delegates of both controllers.
        h.attachAccessibilityBridge(bridge); assertSame(bridge, q.accessibilityEventsDelegate.accessibilityBridge); assertSame(bridge, p.accessibilityEventsDelegate.accessibilityBridge)
        // dispose removes the view from whichever controller holds it.
        h.dispose(2); h.dispose(1); assertNull(h.getPlatformViewById(1) ?: h.getPlatformViewById(2))
        h.createForPlatformViewLayer(CreationRequest(1, mine)); p.views[2] = theirs
        h.detachAccessibilityBridge()
        // Detaching the bridge also empties the view maps of both controllers.
        assertTrue(q.views.isEmpty() && p.views.isEmpty())
    }

    @Test
    fun jsonWriter() {
        val out = StringWriter()
        val w = SharedListener(out, 3)
        w.A(null)
        // The chain must yield exactly the compact text below. The map entry with key 3 is left
        // out, and the inner 1 under deep is written as null, while the 1 under k is kept.
        w.t().z("s").G("a\"b").z("n").F(null).z("b").E(true).z("d").B(1.5).z("l").C(2)
            .z("v").D(rec(ILogger::class.java), mapOf("k" to listOf(1, false), 3 to "x", "deep" to mapOf("x" to listOf(1)))).v()
        assertEquals("""{"s":"a\"b","n":null,"b":true,"d":1.5,"l":2,"v":{"k":[1,false],"deep":{"x":[null]}}}""", out.toString())
        // The writing is done by the gson stream JsonWriter held as primary.
        assertTrue(w.primary is io.sentry.vendor.gson.stream.JsonWriter)
        val pretty = StringWriter()
        SharedListener(pretty, 3).apply { A("  ") }.t().z("a").H(false).v()
        // This writer indents with two spaces and puts a space after the colon.
        assertEquals("{\n  \"a\": false\n}", pretty.toString())
    }

    @Test
    fun loggerAndDebugMeta() {
        val options = SentryOptions().apply { diagnosticLevel = SentryLevel.WARNING }
        // WARNING is the threshold, and nothing is forwarded while debug is off.
        val log = SharedListener(0, options, rec(ILogger::class.java))
        // Dropped because debug is still off.
        log.log(SentryLevel.ERROR, "off")
        options.isDebug = true
        // Dropped because INFO is below WARNING.
        log.log(SentryLevel.INFO, "low")
        log.log(SentryLevel.ERROR, "m", null); log.log(SentryLevel.FATAL, null, "t"); log.log(SentryLevel.WARNING, "w %s", 1)
        // All three pass, and the argument after the level is forwarded unchanged, null included.
        assertEquals(listOf("m", null, "w %s"), got.map { it[2] })
        // A null level counts as disabled.
        assertFalse(log.isEnabled(null))
        got.clear()
        assertNull(SharedListener(ctx, rec(ILogger::class.java)).loadDebugMeta())
        // Without the debug meta file the loader returns null and logs an INFO message with a %s
        // format.
        assertEquals(listOf("log", SentryLevel.INFO, "%s file was not found."), got[0].take(3))
    }

    @Test
    fun backendRegistry() {
        // Without service metadata, no backend name resolves.
        assertNull(SharedListener(ctx).w("cct"))
        shadowOf(ctx.packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = ctx.packageName
            name = TransportBackendDiscovery::class.java.name
            metaData = Bundle().apply {
                // The value lists names separated by commas. Spaces are trimmed, and the empty
                // name after the last comma is dropped.
                putString("backend:" + CctBackendFactory::class.java.name, "cct, x ,")
                putString("backend:no.Such", "gone")
                // A non-string value is not taken as a backend entry.
                putInt("backend:int", 1)
            }
        })
        val r = SharedListener(ctx)
        assertTrue(r.w("x") is CctBackendFactory)
        // A name whose class cannot be loaded is kept in the map but resolves to null.
        assertNull(r.w("gone"))
        // The keys are exactly the three names, so the empty name and the int entry add nothing.
        assertEquals(setOf("cct", "x", "gone"), (r.secondary as Map<*, *>).keys)
    }

    @Test
    fun lazyBytesExtractorAndBackHandle() {
        var answer: ByteArray? = null
        val bytes = SharedListener(Callable { answer }, 0)
        // A null answer gives an empty array and is not kept, so the next call asks again.
        assertEquals(0, bytes.x().size)
        answer = byteArrayOf(1); assertSame(answer, bytes.x())
        // Once a non-null array is returned it is kept: the later answer 2 is ignored, and the
        // first element stays 1.
        answer = byteArrayOf(2); assertEquals(1, bytes.x()[0].toInt())
        val missing = com.appodeal.ads.segments.ExtensionLoader("no.Such")
        val extractors = SharedListener(missing)
        // A class that cannot be found gives null and sets the AtomicBoolean held as secondary.
        assertNull(extractors.y()); assertTrue((extractors.secondary as AtomicBoolean).get())
        class Ext : extractor.MediaExtractor
        // A loadable class that implements MediaExtractor is instantiated.
        assertTrue(SharedListener(com.appodeal.ads.segments.ExtensionLoader(Ext::class.java.name)).y() is Ext)
        val cb = BackCallback(); val d = BackDispatcher()
        var changed = 0
        val handle = SharedListener(0, cb, d)
        cb.cancellables += handle; d.callbacks += cb; d.inProgressCallback = cb; cb.enabledChangedCallback = { changed++ }
        // The test expects u to remove the handle from the callback and the callback from the
        // dispatcher. It also clears the in-progress callback, and calls enabledChangedCallback
        // once and clears it.
        handle.u()
        assertTrue(cb.cancellables.isEmpty() && d.callbacks.isEmpty())
        assertEquals(listOf(null, 1, null), listOf(d.inProgressCallback, changed, cb.enabledChangedCallback))
    }

    @Test
    fun constructors() {
        // A null URL string, like a null envelope header below, is rejected with
        // IllegalArgumentException.
        assertThrows(IAE::class.java) { SharedListener(null as String?, null) }
        // The string is kept as primary and prints back unchanged.
        assertEquals("https://h/x", SharedListener("https://h/x", null).primary.toString())
        assertThrows(IAE::class.java) { SharedListener(null as io.sentry.SentryEnvelopeHeader?, listOf<Any>()) }
        // The single Int overload holds a CoroutineScope.
        assertTrue(SharedListener(7).primary is kotlinx.coroutines.CoroutineScope)
        val channel = input.InputChannel()
        val h = SharedListener(View(ctx), ctx.getSystemService(android.view.inputmethod.InputMethodManager::class.java)!!, channel)
        // Building the handler registers it as the channel's handler.
        assertSame(h, channel.handler)
    }
}
