/*
 * Drives SwitchingSupplier, which turns a value plus an integer kind into a product, across many
 * kinds: pass-throughs and iterators, callbacks, a guarded player start, general analytics
 * parameters, a pressed-state overlay, a privacy evaluator, audience part, session state and
 * Flutter channels. Most tests share the default ads prefs file, and some writes land there
 * asynchronously, so until polls before prefs are checked. ContextHolder and SessionManagerHolder
 * are process-wide and are reassigned inside tests, which changes what later calls in the same
 * test see.
 */
package app.factory

import android.graphics.drawable.StateListDrawable
import android.media.MediaPlayer
import android.os.SystemClock
import android.widget.RelativeLayout
import channel.BufferCodec
import com.appodeal.ads.*
import com.appodeal.ads.analytics.models.GeneralParams
import com.appodeal.ads.context.*
import com.appodeal.ads.privacy.*
import com.appodeal.ads.utils.session.AppSession
import com.appodeal.ads.utils.session.Session
import com.appodeal.ads.utils.session.SessionManager
import com.appodeal.ads.utils.session.SessionManagerHolder
import com.appodeal.ads.utils.session.SessionState
import com.appodeal.ads.utils.session.SessionStorageInteractor
import com.appodeal.ads.utils.session.SessionsConfig
import com.appodeal.ads.utils.session.SessionsInteractor
import com.appodeal.appodeal_flutter.PluginBinding
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*
import messaging.LocalMessenger
import org.json.JSONArray
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class SwitchingSupplierTest {
    // The application is put into ContextHolder while the test object is built, before any
    // supplier call reads it.
    private val app = RuntimeEnvironment.getApplication().also { ContextHolder.instance.application = it }
    // Prefs file written by the session and audience code, opened with mode 0 (private).
    private val prefs = app.getSharedPreferences("ads_default_prefs", 0)

    // invoke computes the product for the given value and kind.
    private fun get(value: Any?, kind: Int) = SwitchingSupplier(value, kind).invoke()

    // Polls every 10 ms and fails through check once five seconds pass, for prefs written
    // asynchronously.
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) check(System.currentTimeMillis() < end).also { Thread.sleep(10) }
    }

    @Test
    fun plainKinds() {
        assertEquals(listOf(1, 2), (get(arrayOf(1, 2), 0) as Iterator<*>).asSequence().toList())
        assertEquals(listOf(3), (get(listOf(3), 1) as Iterator<*>).asSequence().toList())
        // Kinds 20 and 29 return the value itself.
        assertEquals("x", get("x", 20))
        assertEquals(listOf(4), get(listOf(4), 29))
        // A String under kind -1 fails a cast.
        assertThrows(ClassCastException::class.java) { get("x", -1) }
        var ran = 0
        get(J_2 { ran++ }, 7)
        (get(object : AdNetworkInitializationListener { override fun onInitializationFinished() { ran++ } }, 4) as () -> Unit)()
        (get(com.appodeal.ads.nativead.b_2(null, { ran++ }, null, {}), 6) as NativeAdTracker).onShown()
        // The block given to kind 7 runs during invoke, kind 4 returns a function that calls
        // onInitializationFinished, and kind 6 returns a tracker whose onShown runs the block, so
        // ran reaches 3.
        assertEquals(3, ran)
        // Kind 9 on a new LocationSource gives null.
        assertNull(get(LocationSource(app), 9))
        // Kinds 26 and 27 build the two showing-error messages from the throwable's toString.
        assertEquals("Exception during showing MraidActivity: java.lang.Throwable: t", get(Throwable("t"), 26))
        assertEquals("Exception during showing MraidInterstitial in MraidActivity: java.lang.Exception: e", get(Exception("e"), 27))
    }

    @Test
    fun playerStartsOnlyWhenAllowed() {
        var starts = 0
        // Starts are counted through an overridden MediaPlayer.start.
        val player = Z8.PlayerSlot().apply { mediaPlayer = object : MediaPlayer() { override fun start() { starts++ } } }
        get(player, 2)
        // Only after canStart is set does kind 2 start the player, and a slot with no player
        // starts nothing, so one start in total.
        player.canStart = true
        get(player, 2)
        get(Z8.PlayerSlot().apply { canStart = true }, 2)
        assertEquals(1, starts)
    }

    @Test
    fun generalParams() {
        // Kind 3 throws NullPointerException on a request whose k is unset.
        assertThrows(NullPointerException::class.java) { get(q0_2(), 3) }
        val request = q0_2().apply { k = 1 }
        E0_2.ifa = "ifa"
        // The stored session id is 6, so the session kind 3 starts gets id 7.
        prefs.edit().putLong("first_ad_session_launch_time", 1).putLong("session_id", 6).putString("session_uuid", "s6").commit()
        SessionManagerHolder.instance.sessionManager.sessions = SessionManager().sessions
        // Two calls both report 7, so the second reuses the session the first one started.
        val started = List(2) { get(request, 3) as GeneralParams }
        assertEquals(listOf(7L, 7L), started.map { it.sessionId })
        // The uuid survives UUID parsing unchanged, so it is a well-formed UUID string.
        assertEquals(started[0].sessionUuid, java.util.UUID.fromString(started[1].sessionUuid).toString())
        // Waits until the new uuid is persisted before the session state is replaced.
        until { prefs.getString("session_uuid", null) == started[0].sessionUuid }
        // The session mark is set 1000 ms in the past, and the derived values come out 1000 above
        // stored ones: 2000 becomes 3000 and 500 becomes 1500, while 9 and the raw 500 pass
        // through.
        SessionManagerHolder.instance.sessionManager.sessions = lazyOf(MutableStateFlow(SessionState(AppSession(4, 0, 500, 0), Session(4, "u", 0, 9, 0, 2000, 0, SystemClock.elapsedRealtime() - 1000, 0), listOf())))
        assertEquals(GeneralParams("ifa", 4, "u", 3000, 9, 1500, 500, app.packageName, "null", 0, Appodeal.getSegmentId()), get(request, 3))
        // With no application and no session state, kind 3 reports zeros and the string null for
        // the fields that depend on them.
        ContextHolder.instance.application = null
        SessionManagerHolder.instance.sessionManager.sessions = lazyOf(MutableStateFlow(null))
        assertEquals(GeneralParams("ifa", 0, "null", 0, 0, 0, 0, "null", "null", 0, Appodeal.getSegmentId()), get(request, 3))
    }

    @Test
    fun pressedOverlay() {
        val view = com.appodeal.ads.nativead.e_2(app)
        val overlay = get(view, 8) as RelativeLayout
        // The overlay is inserted as the view's first child.
        assertSame(overlay, view.getChildAt(0))
        val params = overlay.layoutParams as RelativeLayout.LayoutParams
        // The overlay fills its parent in both directions, with left and bottom margins equal to
        // f_2a.
        assertEquals(listOf(-1, -1, f_2a, f_2a), listOf(params.width, params.height, params.leftMargin, params.bottomMargin))
        val background = overlay.background as StateListDrawable
        // The background is a state list at alpha 100 whose first state is pressed.
        assertEquals(100, background.alpha)
        assertEquals(android.R.attr.state_pressed, background.getStateSet(0)[0])
    }

    private val f_2a = com.appodeal.ads.nativead.f_2.a

    @Test
    fun regulationsInForceBlockPersonalData() {
        val iab = android.preference.PreferenceManager.getDefaultSharedPreferences(app)
        // Resets IAB prefs to GDPR applying with purpose 1 consented and both flags off, then
        // applies one change before the evaluation.
        fun decision(setup: () -> Unit): PrivacyDecision? {
            iab.edit().clear().putInt("IABTCF_gdprApplies", 1).putString("IABTCF_PurposeConsents", "1").commit()
            RegulationFlags.childDirected = false
            RegulationFlags.nonPersonalized = false
            setup()
            // The one-argument SwitchingSupplier on a Regulator yields the PrivacyEvaluator.
            val evaluator = SwitchingSupplier(com.appodeal.ads.regulator.Regulator(ContextProvider.instance)).invoke() as PrivacyEvaluator
            return evaluator.evaluate(PrivacyRequest(true))
        }
        assertEquals(PrivacyDecision.PASS, decision {})
        // Each single change blocks on its own: child-directed, non-personalised, purpose 1
        // consent cleared at the first position, or a US privacy string present.
        for (setup in listOf({ RegulationFlags.childDirected = true }, { RegulationFlags.nonPersonalized = true },
            { iab.edit().putString("IABTCF_PurposeConsents", "01").commit() },
            { iab.edit().putString("IABUSPrivacy_String", "1NYN").commit() })) {
            assertEquals(PrivacyDecision.BLOCK, decision { setup() })
        }
    }

    @Test
    fun partOfAudienceIsDrawnOnceAndStored() {
        val segments = com.appodeal.ads.segments.d_2(com.appodeal.ads.storage.KeyValueStorage())
        val drawn = get(segments, 12) as Int
        // The drawn part falls in 1..100.
        assertTrue(drawn in 1..100)
        // The value is persisted as part_of_audience, and the second call returns the same one.
        until { prefs.getInt("part_of_audience", -1) == drawn }
        assertEquals(drawn, get(segments, 12))
        // The storage's coroutine scope is named AdpKeyValueStorage.
        val scope = segments.a.store.scope.value as CoroutineScope
        assertEquals("AdpKeyValueStorage", scope.coroutineContext[CoroutineName]!!.name)
    }

    @Test
    fun sessionsState() {
        val interactor = SessionsInteractor(SessionsConfig(MutableStateFlow(2)), SessionStorageInteractor(b5.SessionStorage(com.appodeal.ads.storage.KeyValueStorage())))
        // Kind 14 starts a session and returns a StateFlow holding the SessionState.
        val first = (get(interactor, 14) as StateFlow<*>).value as SessionState
        assertTrue(prefs.contains("first_ad_session_launch_time"))
        // With empty prefs, the first launch gives app session 1 and session 1 with no previous
        // sessions, and it records the first launch time.
        assertEquals(listOf(1L, 1L), listOf(first.appSession.sessionId.toLong(), first.currentSession.sessionId))
        assertEquals(listOf<Session>(), first.previousSessions)
        until { prefs.getString("session_uuid", null) == first.currentSession.sessionUuid }
        val stored = (1..2).joinToString { """{"session_id":$it,"session_uuid":"s$it","session_start_ts":0,"session_start_ts_m":0,"session_uptime":0,"session_uptime_m":0}""" }
        // The stored array holds an entry with only an id, followed by two full entries.
        prefs.edit().putString("sessions_array", "[{\"session_id\":0},$stored]").commit()
        val second = (get(interactor, 14) as StateFlow<*>).value as SessionState
        assertEquals(2L, second.currentSession.sessionId)
        // The new session has id 2, and previous sessions come back as s2 and then the first run's
        // session, without s1.
        assertEquals(listOf("s2", first.currentSession.sessionUuid), second.previousSessions.map { it.sessionUuid })
        // Once stored, the array settles at two entries and session_id at 2.
        until { JSONArray(prefs.getString("sessions_array", "[]")).length() == 2 && prefs.getLong("session_id", 0) == 2L }
    }

    @Test
    fun flutterChannels() {
        val messenger = LocalMessenger()
        val binding = PluginBinding(messenger)
        // Each handler is built by reflection from its class name and given the shared binding.
        val plugins = listOf("AdRevenue", "Banner", "Interstitial", "Mrec", "Rewarded")
            .map { Class.forName("com.appodeal.appodeal_flutter.${it}ChannelHandler").getConstructor(PluginBinding::class.java).newInstance(binding) }
        for ((i, name) in listOf("adrevenue", "banner", "interstitial", "mrec", "rewarded").withIndex()) {
            // Kinds 15 to 19 return, in order, each handler's channel, named by its lower-case
            // suffix.
            assertEquals("appodeal_flutter/$name", (get(plugins[i], 15 + i) as io.flutter.plugin.common.MethodChannel).name)
            var reply: Any? = null
            // An isLoaded call sent through the messenger gets a reply, so each channel has a
            // handler attached.
            messenger.send("appodeal_flutter/$name", BufferCodec.encode(mapOf("method" to "isLoaded"))) { reply = it }
            assertNotNull(reply)
        }
    }
}
