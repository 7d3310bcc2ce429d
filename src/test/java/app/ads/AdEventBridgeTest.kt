/*
 * Runs Robolectric tests on AdEventBridge, which is built through many constructor overloads, each
 * wrapping a different kind of object. A recording proxy appends every call made on a callback
 * interface to got. names() reads back only the method names and clears the list, so each block of
 * assertions checks both which calls happened and their order. The cases cover XOR-plus-Base64
 * encoding, menu and provider wrappers, once-per-outcome delivery on the main thread, settings
 * gates, Sentry stack frames and senders, mapping network events to unified callbacks, channel and
 * consent events, and the static parsing helpers.
 */
package app.ads

import android.os.Looper
import android.util.Base64
import banners.BannerAdView
import channel.BufferCodec
import com.appodeal.ads.RewardedVideoCallbacks
import com.appodeal.ads.ShowError.NetworkShowError.ErrorOnCallback
import com.appodeal.ads.modules.common.internal.adtype.AdType
import com.appodeal.ads.modules.common.internal.context.ActivityProvider
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.*
import com.appodeal.consent.ConsentManagerError
import com.unity3d.ads.UnityAds
import errors.BidMachineError
import org.bidon.sdk.config.BidonError
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Robolectric supplies the Android pieces used here, such as Base64, the main Looper and the
 * application context.
 */
@RunWith(RobolectricTestRunner::class)
class AdEventBridgeTest {
    /**
     * Each entry is a method name followed by that call's arguments, in call order.
     */
    private val got = ArrayList<List<Any?>>()

    /**
     * Builds a dynamic proxy for any interface and records every call made on it into got.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> rec(type: Class<T>): T = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, args ->
        got += listOf(m.name) + (args?.toList() ?: emptyList())
        // Returning null from a primitive boolean method would throw inside the proxy, so boolean
        // methods answer true and all others get null.
        if (m.returnType == Boolean::class.java) true else null
    } as T

    /**
     * Joins the recorded method names with spaces, then clears got so the next block starts empty.
     */
    private fun names() = got.joinToString(" ") { "${it[0]}" }.also { got.clear() }

    @Test
    fun encryptXorBase64() {
        // The map is written as JSON, each byte is XORed with the key, and the result is
        // Base64-encoded; the test undoes the XOR with 'k' to get {"a":1} back.
        val b = AdEventBridge(0)
        val out = Base64.decode(b.encryptXorBase64(linkedMapOf("a" to 1), "k"), Base64.NO_WRAP)
        assertEquals("{\"a\":1}", String(out.map { (it.toInt() xor 'k'.code).toByte() }.toByteArray()))
        // An empty map gives null rather than an encoded empty object.
        assertNull(b.encryptXorBase64(linkedMapOf(), "k"))
    }

    @Test
    fun lifecycleCallbackSet() {
        val b = AdEventBridge(11)
        val callbacks = List(2) { object : ActivityProvider.LifecycleCallback {} }
        callbacks.forEach(b::addLifecycleCallback)
        // Kind 11 collects each added lifecycle callback into a set held by the StateFlow exposed
        // as delegate.
        assertEquals(callbacks.toSet(), (b.delegate as kotlinx.coroutines.flow.StateFlow<*>).value)
    }

    @Test
    fun menuAndProviders() {
        val presenter = m.MenuPresenter()
        val b = AdEventBridge(presenter, 0)
        // Before the presenter has a callback, opening a submenu reports false.
        assertFalse(b.onOpenSubMenu(l.MenuBuilder()))
        presenter.callback = rec(l.MenuPresenterCallback::class.java)
        val root = l.MenuBuilder()
        // Closing a submenu that sits two levels deep marks the root menu closed and reaches the
        // callback as onCloseMenu.
        b.onCloseMenu(l.SubMenuBuilder(l.SubMenuBuilder(root)), true)
        // With a callback set, a real menu opens because the proxy answers true, while null gives
        // false and never reaches the callback.
        assertTrue(root.closed && b.onOpenSubMenu(root) && !b.onOpenSubMenu(null))
        assertEquals("onCloseMenu onOpenSubMenu", names())
        val ctx = getApplication()
        // Kind 16 wraps the context; wrapping that again with kind 15 gives an object holding the
        // same context, and kind 0 gives the package name.
        assertSame(ctx, (AdEventBridge(AdEventBridge(ctx, 16), 15).get() as e1.d_2).context)
        assertEquals(ctx.packageName, AdEventBridge(AdEventBridge(ctx, 16), 0).get())
    }

    @Test
    fun notifyOncePerOutcomeOnMainThread() {
        val callback = b5.AppCallbackHolder("tag", rec(RewardedVideoCallbacks::class.java))
        val b = AdEventBridge(callback)
        val reason = B5.LoadFailureReason("no fill")
        // All three notifications come from a background thread, so nothing is delivered until the
        // main looper runs.
        Thread { b.notifyAdLoaded(o5.AdController()); b.notifyAdLoaded(o5.AdController()); b.notifyAdFailToLoad(o5.AdController(), reason) }
            .apply { start(); join() }
        assertTrue(got.isEmpty())
        // Draining the main looper delivers the queued calls: the second load is dropped, and the
        // failure that follows the success still arrives.
        shadowOf(Looper.getMainLooper()).idle()
        // This repeated failure adds nothing, so each outcome reaches the callback once.
        b.notifyAdFailToLoad(o5.AdController(), reason)
        assertEquals(listOf(listOf("onRewardedVideoLoaded", false), listOf("onRewardedVideoFailedToLoad")), got)
        // The bridge holds the callback weakly: keep it reachable until here
        java.lang.ref.Reference.reachabilityFence(callback)
    }

    @Test
    fun settingsGates() {
        // Turns off the mrec type as a whole, and the admob and max networks only for banners.
        val settings = JSONObject().put("disable_type", JSONArray().put("mrec"))
            .put("disable_networks", JSONObject().put("banner", JSONArray().put("admob").put("max")))
        val b = AdEventBridge(JSONObject().put("settings", settings))
        assertTrue(b.isTypeDisabled(AdType.Mrec) && !b.isTypeDisabled(AdType.Banner))
        // A disabled network is matched through either its status or its name field.
        val ads = arrayListOf(JSONObject().put("status", "admob"), JSONObject().put("name", "max"), JSONObject().put("status", "x"))
        // Native has no disabled list, so all three entries stay.
        b.removeDisabledNetworks(ads, AdType.Native)
        assertEquals(3, ads.size)
        b.removeDisabledNetworks(ads, AdType.Banner)
        assertEquals("x", ads.single().getString("status"))
    }

    @Test
    fun stackFramesAndCachedSender() {
        // With these rules, app. frames count as in-app, java. frames as not in-app, and other
        // modules get no in-app flag.
        val options = io.sentry.SentryOptions(rec(io.sentry.ILogger::class.java)).apply { inAppIncludes = listOf("app."); inAppExcludes = listOf("java.") }
        val b = AdEventBridge(options, 0)
        fun el(c: String, line: Int) = StackTraceElement(c, "m$line", null, line)
        val els = arrayOf(el("app.Main", 3), null, el("io.sentry.Hub", 2), el("io.sentry.samples.S", 1), el("java.X", -2))
        // Frames come out in reverse order, the null element and io.sentry.Hub are dropped while
        // io.sentry.samples stays, and line -2 becomes null.
        assertEquals(listOf("java.X", false, null, "io.sentry.samples.S", null, 1, "app.Main", true, 3),
            b.buildStackFrames(els, false)!!.flatMap { listOf(it.module, it.inApp, it.lineno) })
        // With the flag set, only the first 100 of 150 elements are kept and then reversed, so the
        // first frame is m99.
        val many = b.buildStackFrames(Array(150) { el("a.B", it) }, true)!!
        assertEquals(listOf(100, "m99"), listOf(many.size, many[0].function))

        val scopes = object : io.sentry.IScopes {}
        // The sender factory builds a cached-envelope sender only when the options name a cache
        // directory.
        val w = AdEventBridge(io.sentry.android.core.p_2(options), 0)
        options.setCacheDirPath("/tmp/c")
        assertEquals("/tmp/c", w.create(scopes, options)!!.directory.path)
        options.setCacheDirPath(null)
        assertNull(w.create(scopes, options))
        // The reason is logged through the proxy logger; index 2 of the recorded call is the
        // message.
        assertEquals("No cache dir path is defined in options.", got.single()[2])
    }

    @Test
    fun networkEventsToUnifiedCallbacks() {
        val inter = AdEventBridge(rec(UnifiedInterstitialCallback::class.java))
        // onEndcardShow records no callback at all.
        inter.onResourceLoadSuccess(null); inter.onVideoComplete(null); inter.onEndcardShow(null)
        inter.onResourceLoadFail(null, "nf"); inter.onShowFail(null, null)
        // The failure reason nf becomes LoadingError.NoFill; it is the fourth call, after
        // onAdLoaded, onAdFinished and printError.
        assertEquals(LoadingError.NoFill, got[3][1])
        // Each load or show failure is preceded by a printError call.
        assertEquals("onAdLoaded onAdFinished printError onAdLoadFailed printError onAdShowFailed", names())

        val unity = AdEventBridge(rec(UnifiedFullscreenAdCallback::class.java), 0)
        // A skipped Unity show only closes, while a completed one finishes and then closes.
        unity.onUnityAdsShowComplete("p", UnityAds.UnityAdsShowCompletionState.SKIPPED)
        unity.onUnityAdsShowComplete("p", UnityAds.UnityAdsShowCompletionState.COMPLETED)
        unity.onUnityAdsShowFailure("p", UnityAds.UnityAdsShowError.NOT_READY, "m")
        // NOT_READY becomes an ErrorOnCallback with code 1.
        assertEquals(1, (got[4][1] as ErrorOnCallback).code)
        assertEquals("onAdClosed onAdFinished onAdClosed printError onAdShowFailed", names())

        val mrec = AdEventBridge(rec(UnifiedMrecCallback::class.java), 0)
        val view = BannerAdView(getApplication())
        // A loaded BidMachine view reports revenue before onAdLoaded.
        mrec.onAdLoaded(view)
        mrec.onAdLoadFailed(view, BidMachineError(103, "none")); mrec.onAdShowFailed(view, BidMachineError(7, "m"))
        // Error code 103 maps to NoFill, while a show error keeps its own code, 7.
        assertEquals(listOf(LoadingError.NoFill, 7), listOf(got[3][1], (got[5][1] as ErrorOnCallback).code))
        assertEquals("onAdRevenueReceived onAdLoaded printError onAdLoadFailed printError onAdShowFailed", names())

        val rewarded = AdEventBridge(rec(UnifiedRewardedCallback::class.java), 0)
        val ad = org.bidon.sdk.ads.Ad("net", 1.0)
        // A Bidon load with auction info first reports the additional info, and FillTimedOut maps
        // to TimeoutError with no printError call.
        rewarded.onAdLoaded(ad, org.bidon.sdk.ads.AuctionInfo("id", 0.5)); rewarded.onAdLoadFailed(null, BidonError.FillTimedOut)
        // Revenue is relayed, and a user reward is reported as onAdFinished.
        rewarded.onRevenuePaid(ad, org.bidon.sdk.logs.analytic.AdValue(3.0, "USD")); rewarded.onUserRewarded(ad, null)
        assertEquals(LoadingError.TimeoutError, got[2][1])
        assertEquals("onAdditionalInfoLoaded onAdLoaded onAdLoadFailed onAdRevenueReceived onAdFinished", names())
    }

    @Test
    fun channelAndConsentEvents() {
        // The channel sends through a recording messenger; each recorded send carries the encoded
        // ByteBuffer at index 2.
        val channel = io.flutter.plugin.common.MethodChannel(rec(messaging.Messenger::class.java), "rewarded")
        // The amount 5.0 is encoded as the whole number 5, and the closed flag is sent as
        // isFinished.
        AdEventBridge(channel).run { onRewardedVideoFinished(5.0, "coins"); onRewardedVideoClosed(true) }
        val holder = com.appodeal.ads.adapters.iab.vast.interstitial.a_2(holder.ValueHolder(null)).apply { c = channel }
        // A consent dismissal error goes out on the held channel with its message under error.
        AdEventBridge(holder, 0).onConsentFormDismissed(ConsentManagerError("bad"))
        val sent = got.joinToString { BufferCodec.decode(it[2] as java.nio.ByteBuffer).toString() }
        listOf("Finished\",\"arguments\":{\"amount\":5,\"reward\":\"coins", "\"isFinished\":true", "\"error\":\"bad").forEach { assertTrue(it in sent) }

        var resumed: Result<Any?>? = null
        val error = ConsentManagerError("load")
        // A consent load failure resumes the continuation with that same error as its failure.
        AdEventBridge(Continuation<Any?>(EmptyCoroutineContext) { resumed = it }, 0).onConsentFormLoadFailure(error)
        assertSame(error, resumed!!.exceptionOrNull())
        val appSetId = com.appodeal.advertising.AppSetIdHolder()
        val info = com.google.android.gms.appset.AppSetIdInfo("id", 1)
        // A successful app set ID lookup stores the very same info object in the holder.
        AdEventBridge(appSetId, 0).onSuccess(info)
        assertSame(info, appSetId.info)
    }

    @Test
    fun companions() {
        val ecpm = JSONObject().put("a", 1.5).put("b", 2.5).put("c", 3.5)
        fun e(id: String, key: String, v: String) = JSONObject().put("id", id).put(key, v)
        val list = arrayListOf(e("1", "name", "a").put("cap", true), e("2", "status", "b").put("cap", false),
            e("3", "name", "c"), e("4", "name", "c"))
        // After this call the list holds three entries: the first carries 2.5, b's value, and the
        // other two carry none.
        AdEventBridge.applyEcpm(list, hashSetOf("a", "b", "c"), ecpm)
        assertEquals(listOf(2.5, null, null), list.map { it.opt("ecpm") })
        list.removeAt(2)
        AdEventBridge.applyEcpm(list, hashSetOf("c"), ecpm)
        // Once one c entry is removed, the c entry that remains gets 3.5.
        assertEquals(3.5, list[1].getDouble("ecpm"), 0.0)

        // The characters 7, # and * count as wildcards, while a does not.
        assertEquals(listOf(true, true, true, false), "7#*a".map { AdEventBridge.isWildcardChar(it.code) })
        val inc = listOf("a.")
        // Includes win over excludes, so a.b is in-app even though a. is also excluded; the empty
        // name counts as in-app, b is excluded, and c matches neither, giving null.
        assertEquals(listOf(true, true, false, null), listOf("", "a.b", "b", "c").map { AdEventBridge.matchInAppRule(it, inc, listOf("a.", "b")) })
        // Leading spaces are trimmed and units are binary: 2GB is 2 shl 30 bytes, 3MB is 3 shl 20
        // and 4KB is 4096, while fractions and unknown text give null.
        assertEquals(listOf(2L shl 30, 3L shl 20, 4096L, 5L, null, null),
            listOf(" 2GB", "3MB", "4KB", "5B", "1.5MB", "x").map { AdEventBridge.parseSizeBytes(it) })
        // Durations become milliseconds: 2000ns gives 0.002, 3us gives 0.003 and "2s " gives 2000,
        // while the unit m isn't accepted.
        assertEquals(listOf(0.0, 5.0, 0.002, 0.003, 2000.0, null),
            listOf("0", "5ms", "2000ns", "3us", "2s ", "3m").map { AdEventBridge.parseDurationMillis(it) })
    }
}
