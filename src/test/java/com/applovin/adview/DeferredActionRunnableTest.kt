/*
 * Exercises DeferredActionRunnable, which runs the action a kind number selects on two captured
 * values when run is called. Tests call run directly, idle or advance the Robolectric main looper
 * where an action posts work, and then check the targets' fields, views and listener calls, with
 * callback values collected in got. Beyond plain forwarding, they cover un-rendering a view ad,
 * showing an unloaded ad, the waterfall loader's skip, fail and success rules, and the player's
 * video size, counters and surface.
 */
package com.applovin.adview

import activity.*
import analytics.AnalyticsDispatcher
import android.animation.ValueAnimator
import android.app.Application
import android.graphics.*
import android.graphics.drawable.*
import android.os.*
import android.view.View
import android.widget.*
import callbacks.CallbackHolder
import com.appodeal.ads.*
import com.appodeal.ads.networking.LoadingError
import com.mbridge.msdk.config.component.info.provider.subprovider.e_2
import com.mbridge.msdk.config.component.wei.WeiCpt
import com.unity3d.ads.*
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import common.ThreadPoster
import display.SurfaceTextureHolder
import errors.AdError
import io.bidmachine.*
import io.bidmachine.protobuf.RequestExtension
import io.bidmachine.protobuf.Waterfall.Configuration.AdUnit
import io.bidmachine.protobuf.Waterfall.Result.AdUnit.Status.*
import java.lang.ref.WeakReference
import listeners.ResultListener
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import player.*
import render.VideoEventRelay
import source.PeriodKey
import video.VideoSizeInfo
import waterfall.*

@RunWith(RobolectricTestRunner::class)
class DeferredActionRunnableTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    // Collects callback values; the waterfall helper clears it and waits until it is non-empty.
    private val got = ArrayList<Any?>()
    // Runs synchronously with the kind first, then the two values handed to the action.
    private fun run(kind: Int, b: Any?, c: Any?) = DeferredActionRunnable(kind, b, c).run()
    private fun player() = PlayerCore(app, ThreadPoster(Handler(Looper.getMainLooper())))

    @Test
    fun forwardingKindsHandTheArgumentToTheirTarget() {
        val activity = AppLovinFullscreenActivity()
        // Kind 0 stores the Long as the activity's countdown.
        run(0, activity, 5L)
        // The four-argument form takes the kind last; kind 1 sets the activity's presenter.
        DeferredActionRunnable(activity, "x", com.applovin.impl.r2(), 1).run()
        assertEquals(5L, activity.countdownMs)
        assertNotNull(activity.presenter)
        val native = com.applovin.impl.sdk.nativeAd.b_2()
        run(2, native, com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl())
        val adView = com.applovin.mediation.adapters.AppLovinAdapterAdViewListener()
        val ad = object : com.applovin.sdk.AppLovinAd {}
        run(3, adView, ad)
        assertTrue(native.ad != null && adView.displayed == listOf(ad))
        // Kind 7 passes the provider's map to the listener, which records its "package" entry.
        run(7, com.mbridge.msdk.config.component.info.provider.subprovider.a_2(mapOf("package" to "first")),
            com.mbridge.msdk.config.component.info.provider.listener.a_2 { got += it["package"] })
        val provider = e_2()
        // Kind 9 gives the provider the application, and kind 8 then reports the app's own package
        // name.
        run(9, provider, app)
        run(8, provider, com.mbridge.msdk.config.component.info.provider.listener.a_2 { got += it["package"] })
        val wei = WeiCpt()
        run(10, wei, com.mbridge.msdk.config.component.wei.model.a_2())
        val image = ImageView(app)
        val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        // Kind 11 shows the array's first bitmap in the image view.
        run(11, arrayOf(bitmap), image)
        val shape = ColorDrawable(Color.RED)
        run(12, image, com.mbridge.msdk.video.dynview.shape.a_2(shape))
        val setting = com.mbridge.msdk.setting.i_2()
        run(13, setting, "https://a.test")
        // Kinds 14, 17 and 18 forward the placement id or completion state to the matching load or
        // show callback.
        run(14, object : IUnityAdsLoadListener {
            override fun onUnityAdsAdLoaded(placementId: String?) { got += placementId }
            override fun onUnityAdsFailedToLoad(placementId: String?, error: UnityAds.UnityAdsLoadError?, message: String?) {}
        }, "p1")
        val show = com.unity3d.services.ads.operation.show.ShowOperationState("p2", object : IUnityAdsShowListener {
            override fun onUnityAdsShowFailure(placementId: String?, error: UnityAds.UnityAdsShowError?, message: String?) {}
            override fun onUnityAdsShowStart(placementId: String?) { got += placementId }
            override fun onUnityAdsShowClick(placementId: String?) {}
            override fun onUnityAdsShowComplete(placementId: String?, state: UnityAds.UnityAdsShowCompletionState?) { got += state }
        })
        run(17, show, "p2")
        run(18, show, UnityAds.UnityAdsShowCompletionState.COMPLETED)
        val manager = BiddingBaseManager()
        // Kind 15 stores the signals and kind 16 stores the error string on the manager.
        run(15, manager, BiddingSignals())
        run(16, manager, "no signals")
        run(19, InitializationListener { got += it }, "init failed")
        run(20, IUnityAdsInitializationListener { got += it }, "init failed 2")
        run(21, Robolectric.buildActivity(BackInvokerOwner::class.java).create().get(), BackPressedDispatcher {})
        run(24, com.appodeal.ads.adapters.bidmachine.banner.SharedListener(0).apply { secondary = banner.BannerCallbacks(null) }, null)
        val builder = RequestExtension.Builder()
        run(28, A0_2(mapOf("k" to "v")), builder)
        run(-1, SessionManager.get(), app)
        // got keeps call order, so this also checks that each callback fired exactly once.
        assertEquals(listOf("first", app.packageName, "p1", "p2", UnityAds.UnityAdsShowCompletionState.COMPLETED, "init failed", "init failed 2"), got)
        assertSame(shape, image.background)
        assertTrue(wei.model != null && manager.signals != null)
        assertSame(bitmap, (image.drawable as BitmapDrawable).bitmap)
        assertEquals("https://a.test", setting.url)
        assertEquals("no signals", manager.error)
        assertEquals("v", builder.values["k"])
        assertSame(app, SessionManager.get().context)
    }

    @Test
    fun toastAndLoadingError() {
        // The toast text becomes visible only after the looper runs.
        run(4, app, "hello")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("hello", ShadowToast.getTextOfLatestToast())
        run(5, LoadingErrorCallbackHolder(loading.LoadingErrorCallback { got += it }), LoadingError.NoFill)
        assertEquals(listOf(LoadingError.NoFill), got)
    }

    @Test
    fun unRenderTellsOnHideBeforeHidingAndDetaches() {
        val renderer = ViewAdRenderer()
        val pending = Runnable { got += "pending" }
        renderer.pendingCallback = pending
        // The pending callback is also posted with a 10 ms delay, so whether it fires later shows
        // whether un-rendering removed it.
        ViewAdRenderer.mainHandler.postDelayed(pending, 10)
        // A bare request leaves the pending callback untouched.
        run(6, renderer, s_2())
        assertSame(pending, renderer.pendingCallback)
        val parent = FrameLayout(app)
        val view = View(app).also(parent::addView)
        val animator = ValueAnimator.ofFloat(0f, 1f).apply { setDuration(1000); start() }
        renderer.currentView = WeakReference(view)
        renderer.animator = WeakReference(animator)
        // The displayed object records the view's visibility when it is told of the hide.
        val request = s_2().apply { w = r2().apply { displayedObject = DisplayedObject { got += view.visibility } } }
        run(6, renderer, request)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        // The hide notice saw the view still VISIBLE, so it comes before hiding, and "pending"
        // never ran, so the 10 ms callback was removed.
        assertEquals(listOf(View.VISIBLE), got)
        assertNull(renderer.pendingCallback)
        // The view ends GONE, its animator is stopped and the view is detached from its parent.
        assertEquals(View.GONE, view.visibility)
        assertFalse(animator.isRunning)
        assertNull(view.parent)
    }

    @Test
    fun showSetsStateFirstAndReportsAFailedShow() {
        val ad = InternalAd(AdFormat.Interstitial, AdUnit("u", 1.0, "x"), results())
        val callback = object : AdProcessCallback {
            override fun processClickVerified(verification: ads.ClickVerification) {}
            override fun processShowFail(error: AdError) { got += error }
        }
        // Kind 22 sets state 4 before showing, so the state is 4 even though showing the unloaded
        // ad fails.
        run(22, ad, CallbackShowRequest(CallbackHolder(callback)))
        assertEquals(4, ad.state)
        // The failure reaches processShowFail as an AdError whose cause is the
        // IllegalStateException.
        assertEquals("Exception showing InternalAd object", (got.single() as AdError).message)
        assertTrue((got.single() as AdError).cause is IllegalStateException)
        ad.load(app)
        got.clear()
        // Once the ad is loaded, showing reports no failure.
        run(22, ad, CallbackShowRequest(CallbackHolder(callback)))
        assertTrue(got.isEmpty())
    }

    private fun results() = object : ResultListener {
        override fun onSuccess(it: Any?) {}
        override fun onError(error: AdError?) {}
    }

    // Starts a loader over the units and waits for its completion callback by idling the main
    // looper and sleeping 5 ms, up to 200 times, before returning the loader.
    private fun waterfall(store: AdStore, vararg units: AdUnit, factory: AdFactory = AdFactory(), gam: String? = null): WaterfallLoader {
        got.clear()
        val loader = WaterfallLoader(android.content.ContextWrapper(app), AdFormat.Interstitial, units.toList(), store, 1, { got += it }, factory, gam)
        loader.loadNext(null)
        val looper = shadowOf(Looper.getMainLooper())
        repeat(200) { if (got.isEmpty()) { looper.idle(); Thread.sleep(5) } }
        return loader
    }

    @Test
    fun waterfallSkipsWhenAStoredAdPaysAsMuchAndTheStoreIsFull() {
        val store = AdStore()
        val stored = InternalAd(AdFormat.Interstitial, AdUnit("s", 2.0, "x"), results())
        store.add(stored)
        val a = AdUnit("a", 1.5, "x")
        val b = AdUnit("b", 1.0, "x")
        // With the stored 2.0 ad in its initial state, the units at 1.5 and 1.0 are both skipped
        // with no error.
        assertEquals(mapOf(a to (STATUS_SKIPPED to null), b to (STATUS_SKIPPED to null)), waterfall(store, a, b).results)
        // State 4 is the state a failed show leaves; after it, a cheaper unit loads.
        stored.state = 4
        assertEquals(STATUS_SUCCESS, waterfall(store, a).results[a]!!.first)
        val dearer = AdUnit("c", 2.5, "x")
        assertEquals(STATUS_SUCCESS, waterfall(store, dearer).results[dearer]!!.first)
        // Each loaded ad joins the shared store: the stored one plus two, giving three.
        assertEquals(3, store.ads.size)
    }

    @Test
    fun waterfallSkipsUnitsItCantCreateOrLoadThenLoadsOnTheAppContext() {
        val noId = AdUnit("", 3.0, "x")
        val throwing = AdUnit("t", 2.5, "x")
        // Built without the third value, this unit gets no fill.
        val noFill = AdUnit("n", 2.0)
        val good = AdUnit("g", 1.0, "x")
        val factory = object : AdFactory() {
            override fun create(request: Any?, params: Any?, format: AdFormat, adUnit: AdUnit, listener: ResultListener) =
                if (adUnit === throwing) throw IllegalStateException("boom") else super.create(request, params, format, adUnit, listener)
        }
        val loader = waterfall(AdStore(), noId, throwing, noFill, good, factory = factory, gam = "gw")
        assertEquals(listOf(STATUS_SKIPPED, STATUS_SKIPPED, STATUS_FAIL, STATUS_SUCCESS), loader.results.values.map { it.first })
        // The skip reasons differ: an empty id can't be created, a throwing factory counts as a
        // load exception, and no fill is a failure.
        assertEquals(listOf("Can't create InternalAd", "Exception loading InternalAd object", "No fill for n", null),
            loader.results.values.map { it.second?.message })
        val ad = loader.adStore.ads.single()
        // Only the winning unit gets extras, holding the gam waterfall id and its unit id, and
        // only when a gam id is given.
        assertEquals(mapOf("gam_waterfall_id" to "gw", "gam_ad_unit_id" to "g"), ad.extras)
        // The ad loads on the application context even though the loader was given a
        // ContextWrapper.
        assertSame(app, ad.context)
        assertEquals(1, ad.state)
        // Only units that reached loading are tracked, so the two skipped units have no start
        // event.
        assertEquals(listOf(TrackEventType.AdUnitLoadStart to noFill, TrackEventType.AdUnitLoadStart to good), loader.trackedEvents)
        assertTrue(waterfall(AdStore(), good).adStore.ads.single().extras.isEmpty())
    }

    @Test
    fun playerSizeCountersAndSurface() {
        val player = player()
        val size = VideoSizeInfo(640, 360)
        player.listeners.add(PlayerCore.Listener { got += it })
        val counters = PlayerCounters()
        player.analyticsCollector.listeners.add(object : AnalyticsDispatcher.Listener {
            override fun onPlayerCounters(eventTime: AnalyticsDispatcher.EventTime, counters: PlayerCounters) { got += eventTime.period; got += counters }
        })
        val period = PeriodKey("p")
        player.analyticsCollector.periodTracker.currentPeriod = period
        val relay = VideoEventRelay(ComponentListener(player))
        // Kind 25 sets the player's video size and passes it to the player's listeners.
        run(25, relay, size)
        // Kind 26 reports the counters along with the current period.
        run(26, relay, counters)
        assertSame(size, player.videoSize)
        assertEquals(listOf(size, period, counters), got)
        val holder = SurfaceTextureHolder().apply { listeners.add(relay.componentListener) }
        val first = SurfaceTexture(1)
        // Kind 27 wraps the texture in a new surface and hands that surface to the player.
        run(27, holder, first)
        val firstSurface = holder.surface!!
        assertSame(firstSurface, player.surface)
        run(27, holder, SurfaceTexture(2))
        assertSame(holder.surface, player.surface)
        // A second texture replaces the surface, and the first surface is released and no longer
        // valid.
        assertTrue(!firstSurface.isValid && holder.surface!!.isValid)
    }
}
