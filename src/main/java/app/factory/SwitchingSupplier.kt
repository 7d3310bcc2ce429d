/*
 * Works as one Function0 that dispatches on an integer kind set at construction: invoke casts
 * value to the type that kind expects and returns something built from it. Most kinds hand the
 * cast value to a single call, while a few do larger work inline: kind 3 gathers package and
 * session figures into GeneralParams, kind 11 turns consent flags into a list of regulations, kind
 * 12 reads or draws a persisted audience number, and kind 14 restores session history from shared
 * preferences and opens a new session. Nothing is cached, so every call repeats its work and any
 * side effects. Both value and kind are vals and never change after construction.
 */
package app.factory

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.os.SystemClock
import android.util.StateSet
import android.widget.RelativeLayout

import com.appodeal.ads.AdNetworkInitializationListener
import com.appodeal.ads.Appodeal
import com.appodeal.ads.E0_2
import com.appodeal.ads.LocationSource
import com.appodeal.ads.NativeAdTracker
import com.appodeal.ads.RegulationFlags
import com.appodeal.ads.SessionStateSaver
import com.appodeal.ads.adapters.bidon.BidonNetwork
import com.appodeal.ads.analytics.models.GeneralParams
import com.appodeal.ads.ext.asList
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.q0_2

import io.bidmachine.iab.mraid.MraidActivity
import io.flutter.plugin.common.MethodChannel

import java.util.Random
import java.util.UUID

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import org.bidon.sdk.ads.banner.render.AdRendererImpl
import org.bidon.sdk.databinders.location.LocationDataSourceImpl
import org.bidon.sdk.utils.di.InstanceType
import org.bidon.sdk.utils.keyvaluestorage.KeyValueStorageImpl
import org.bidon.sdk.utils.visibilitytracker.VisibilityTracker
import org.json.JSONArray
import org.json.JSONObject

/**
 * A [Function0] whose result is chosen by [kind] and built from [value].
 */
class SwitchingSupplier(@JvmField val value: Any?, @JvmField val kind: Int) : Function0<Any?> {

    /**
     * Fixes kind to 11, so each invoke reads consent through this regulator and builds the
     * regulation list from it.
     */
    constructor(regulator: com.appodeal.ads.regulator.Regulator) : this(regulator, 11) {
        com.appodeal.ads.privacy.e_2.a
    }

    /**
     * Each call casts value to the type its kind needs; a value of any other type throws
     * ClassCastException instead of returning. Kinds 2, 7, 12, 14 and 15 through 19 have effects
     * beyond their result, and these happen again on every call.
     */
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                // Kinds 0 and 1 give the same iterators as the first two kinds of
                // SwitchingIterable, but as a supplier result rather than a sequence.
                return (value as Array<*>).iterator()
            }
            1 -> {
                return (value as Iterable<*>).iterator()
            }
            2 -> {
                val player = value as Z8.PlayerSlot
                // Nothing is started unless canStart is true, and a null mediaPlayer is skipped.
                if (player.canStart) {
                    player.mediaPlayer?.start()
                }
                return Unit
            }
            3 -> {
                (value as q0_2).k!!
                val context = com.appodeal.ads.context.ContextProvider.instance.contextHolder.b
                val packageInfo =
                    if (context != null) com.appodeal.ads.utils.app.PackageInfoProvider.g.getPackageInfo(context) else null
                // Without a context or package info, the names fall back to null here and become
                // the string "null" in the result, and the version code becomes 0.
                val (packageName, versionName, versionCode) = if (packageInfo != null) {
                    Triple<String?, String?, Int>(
                        packageInfo.packageName,
                        packageInfo.versionName,
                        packageInfo.versionCode
                    )
                } else {
                    Triple<String?, String?, Int>(null, null, 0)
                }
                val sessionState = com.appodeal.ads.utils.session.SessionManagerHolder.instance.sessionManager.currentState()
                val ifa: String = E0_2.c(false)
                val sessionId = sessionState?.currentSession?.sessionId ?: 0L
                // The fallback is the four-letter string "null", not a null reference, so
                // GeneralParams always receives a non-null session uuid.
                val sessionUuid = sessionState?.currentSession?.sessionUuid ?: "null"
                // Time since runStartTsM plus the stored offset sessionUptimeM. A runStartTsM of 0 leaves only
                // the offset. With runStartTsM=1000, elapsedRealtime=6000 and an offset of 2000 this gives 7000.
                val sessionUptime = if (sessionState != null) {
                    val current = sessionState.currentSession
                    val offset = current.sessionUptimeM
                    val startedAt = current.runStartTsM
                    (if (startedAt == 0L) 0L else SystemClock.elapsedRealtime() - startedAt) + offset
                } else {
                    0L
                }
                // Despite its name, this holds the current session's sessionStartTsM, or 0 when
                // there is no session state.
                val sessionUptimeM = sessionState?.currentSession?.sessionStartTsM ?: 0L
                // Same elapsed part as the session uptime, but the offset comes from
                // sessionState.appSession.appUptimeM.
                val appUptime = if (sessionState != null) {
                    val current = sessionState.currentSession
                    val offset = sessionState.appSession.appUptimeM
                    (if (current.runStartTsM == 0L) 0L else SystemClock.elapsedRealtime() - current.runStartTsM) + offset
                } else {
                    0L
                }
                // Taken from the session state's own appUptimeM() rather than worked out here; 0
                // without a state.
                val appUptimeM = if (sessionState != null) sessionState.appUptimeM() else 0L
                // Arguments are positional, so their order must match the GeneralParams
                // constructor; the segment id is read at call time.
                return GeneralParams(
                    ifa,
                    sessionId,
                    sessionUuid,
                    sessionUptime,
                    sessionUptimeM,
                    appUptime,
                    appUptimeM,
                    packageName ?: "null",
                    versionName ?: "null",
                    versionCode,
                    Appodeal.getSegmentId()
                )
            }
            4 -> return BidonNetwork.a(value as AdNetworkInitializationListener)
            5 -> return com.appodeal.ads.context.b_2(value as A0.j_2)
            6 -> return (value as com.appodeal.ads.nativead.b_2).run {
                NativeAdTracker(this, a, c, d, e)
            }
            7 -> {
                (value as com.appodeal.ads.J_2).invoke()
                return Unit
            }
            8 -> return (value as com.appodeal.ads.nativead.e_2).run {
                // Full-size overlay with a pressed state, added on top of the native ad view.
                val overlay = RelativeLayout(context).apply {
                    val margin = com.appodeal.ads.nativead.f_2.a
                    // -1 for both sizes is MATCH_PARENT, so the overlay covers its parent apart
                    // from the equal margin on each side.
                    layoutParams = RelativeLayout.LayoutParams(-1, -1).apply {
                        setMargins(margin, margin, margin, margin)
                    }
                    // A StateListDrawable uses the first state that matches, so the pressed entry
                    // must come before WILD_CARD, which matches everything. The alpha of 100 out
                    // of 255 makes the pressed black partly see-through.
                    background = StateListDrawable().apply {
                        alpha = 100
                        addState(intArrayOf(android.R.attr.state_pressed), ColorDrawable(Color.BLACK))
                        addState(StateSet.WILD_CARD, ColorDrawable(Color.TRANSPARENT))
                    }
                }
                // The overlay is added last, so it sits above the views already in this layout;
                // the overlay itself is returned.
                addView(overlay)
                overlay
            }
            9 -> return (value as LocationSource).run {
                locator.getLocation(context, true)
            }
            10 -> return com.appodeal.ads.regulator.shared.b_2(value as com.appodeal.ads.regulator.shared.c_2)
            11 -> {
                com.appodeal.ads.privacy.e_2.a
                val regulator = value as com.appodeal.ads.regulator.Regulator
                val coppa = RegulationFlags.isChildDirected()
                val nonPersonalized = RegulationFlags.nonPersonalized
                val consent = regulator.readConsent()
                // GDPR counts only when gdprApplies is true and purposeOneConsent is false.
                val gdprNoConsent = consent.gdprApplies && !consent.purposeOneConsent
                val ccpaOptOut = consent.ccpaOptOut
                // Each flag adds its entry on its own, always in the order COPPA,
                // NON_PERSONALIZED, GDPR_NO_CONSENT, CCPA_OPT_OUT. With only coppa and ccpaOptOut
                // true the list is [COPPA, CCPA_OPT_OUT]; with no flags it stays empty.
                val regulations = ArrayList<com.appodeal.ads.privacy.f_2>()
                if (coppa) {
                    regulations.add(com.appodeal.ads.privacy.f_2.COPPA)
                }
                if (nonPersonalized) {
                    regulations.add(com.appodeal.ads.privacy.f_2.NON_PERSONALIZED)
                }
                if (gdprNoConsent) {
                    regulations.add(com.appodeal.ads.privacy.f_2.GDPR_NO_CONSENT)
                }
                if (ccpaOptOut) {
                    regulations.add(com.appodeal.ads.privacy.f_2.CCPA_OPT_OUT)
                }
                return X6.D_2.d(io.sentry.config.a_2.g(regulations))
            }
            12 -> {
                val storage = (value as com.appodeal.ads.segments.d_2).a
                val prefs = storage.store
                // -1 is the default for an absent key and is read as "not yet stored", so a stored
                // value is always returned as is.
                val stored = prefs.getSharedPreferences(com.appodeal.ads.storage.PreferencesFile.Default).getInt("part_of_audience", -1)
                val partOfAudience: Int? = if (stored == -1) null else stored
                if (partOfAudience != null) {
                    return partOfAudience
                }
                // nextInt(100) gives 0..99, so the result is 1..100: a draw of 0 gives 1 and 99
                // gives 100.
                val generated = Random().nextInt(100) + 1
                // Persist the newly drawn value in the background.
                val writer = storage.store
                (writer.scope.value as CoroutineScope).launch(
                    block = com.appodeal.ads.storage.j_2(writer, generated, null, 1)
                )
                return generated
            }
            13 -> {
                // The store's dispatcher must be an ExecutorCoroutineDispatcher or the cast
                // throws; a new scope with that name is built on every call.
                return CoroutineScope(
                    ((value as com.appodeal.ads.storage.PreferencesStore).dispatcher.value as ExecutorCoroutineDispatcher)
                        .plus(CoroutineName("AdpKeyValueStorage"))
                )
            }
            14 -> {
                val interactor = value as com.appodeal.ads.utils.session.SessionsInteractor
                val sessionStorage = interactor.storageInteractor
                // The session limit comes from the current value of config.f, which must hold an
                // Int; it caps the history kept below.
                val maxSessions = (interactor.config.f as StateFlow<*>).value as Int
                val empty = emptyList<com.appodeal.ads.utils.session.Session>()
                val storage = (sessionStorage.b as b5.SessionStorage).keyValueStorage as com.appodeal.ads.storage.KeyValueStorage
                val prefs = storage.store
                val defaultKind = com.appodeal.ads.storage.PreferencesFile.Default
                // The contains check tells a missing key apart from a stored 0, and a missing key
                // is treated as the first launch.
                val firstLaunch: Long? =
                    if (!prefs.getSharedPreferences(defaultKind).contains("first_ad_session_launch_time")) {
                        null
                    } else {
                        prefs.getSharedPreferences(defaultKind).getLong("first_ad_session_launch_time", 0L)
                    }
                val appSession = if (firstLaunch != null) {
                    val sessionId = prefs.getSharedPreferences(defaultKind).getLong("session_id", 0L).toInt()
                    val appUptime = prefs.getSharedPreferences(defaultKind).getLong("app_uptime", 0L)
                    val appUptimeM = prefs.getSharedPreferences(defaultKind).getLong("app_uptime_m", 0L)
                    com.appodeal.ads.utils.session.AppSession(sessionId, appUptime, appUptimeM, firstLaunch)
                } else {
                    val now = System.currentTimeMillis()
                    // The defaults are written with apply, so the write happens in the background
                    // while this call goes on with an in-memory AppSession holding the same zeros
                    // and time.
                    prefs.getSharedPreferences(defaultKind).edit().putLong("first_ad_session_launch_time", now)
                        .putLong("session_id", 0L).putLong("app_uptime", 0L).putLong("app_uptime_m", 0L).apply()
                    com.appodeal.ads.utils.session.AppSession(0, 0L, 0L, now)
                }
                // The copy carries appSession.sessionId + 1, so a stored 4 gives 5; mask 14 keeps both
                // longs.
                val initial = com.appodeal.ads.utils.session.AppSession.copyWithMask(appSession, appSession.sessionId + 1, 0L, 0L, 14)
                logInternal("SessionsInteractor", "Initial $initial")
                val uuid = prefs.getSharedPreferences(defaultKind).getString("session_uuid", null)
                // A missing or blank session_uuid means no saved session is added to the history.
                val savedSession = if (uuid != null && !uuid.isBlank()) {
                    val sessionId = prefs.getSharedPreferences(defaultKind).getLong("session_id", 0L).toInt()
                    val startTs = prefs.getSharedPreferences(defaultKind).getLong("session_start_ts", 0L)
                    val startTsM = prefs.getSharedPreferences(defaultKind).getLong("session_start_ts_m", 0L)
                    val uptime = prefs.getSharedPreferences(defaultKind).getLong("session_uptime", 0L)
                    val uptimeM = prefs.getSharedPreferences(defaultKind).getLong("session_uptime_m", 0L)
                    com.appodeal.ads.utils.session.Session(
                        sessionId, uuid, startTs, startTsM, uptime, uptimeM, 0L, 0L, 0L
                    )
                } else {
                    null
                }
                val savedSessions = if (savedSession != null) listOf(savedSession) else empty
                // Any exception while reading or parsing the stored array ends as null, which then
                // counts as an empty list; entries that parseSession rejects with null are dropped
                // one by one.
                val list = runCatching {
                    val json = prefs.getSharedPreferences(defaultKind).getString("sessions_array", null)
                    val sessions = ArrayList<com.appodeal.ads.utils.session.Session>()
                    for (item in JSONArray(json).asList()) {
                        val session = b5.SessionStorage.parseSession(item as JSONObject)
                        if (session != null) {
                            sessions.add(session)
                        }
                    }
                    logInternal("SessionStorageInteractor", "Sessions list retrieved: $sessions")
                    sessions
                }.getOrNull()
                // The saved session goes after the stored list, so takeLast keeps it first: with
                // five stored sessions, one saved and a limit of 3, the last two stored plus the
                // saved one remain.
                val sessions = ((list ?: empty) + savedSessions).takeLast(maxSessions)
                val now = System.currentTimeMillis()
                val uptimeNow = SystemClock.elapsedRealtime()
                val sessionId = initial.sessionId
                val newUuid: String = UUID.randomUUID().toString()
                // The new session takes the id from initial, which is one past the stored id, a
                // fresh random uuid, and the current wall clock and elapsedRealtime as start
                // times, with zero uptime.
                val current = com.appodeal.ads.utils.session.Session(
                    sessionId, newUuid, now, uptimeNow, 0L, 0L, now, uptimeNow, 0L
                )
                val state = com.appodeal.ads.utils.session.SessionState(initial, current, sessions)
                // Saving runs on a new IO scope and is not awaited; the returned flow already
                // holds the new state.
                CoroutineScope(Dispatchers.IO.plus(CoroutineName("ApdSessionsInteractor"))).launch(
                    block = SessionStateSaver(sessionStorage, state, null, 9)
                )
                return MutableStateFlow(state)
            }
            // Kinds 15 through 19 follow one pattern: open a channel on binding.c under a fixed
            // name, make the handler itself that channel's method call handler, and return the
            // channel. Each call opens a new channel and registers the handler again.
            15 -> {
                return (value as com.appodeal.appodeal_flutter.AdRevenueChannelHandler).run {
                    val channel = MethodChannel(binding.c, "appodeal_flutter/adrevenue")

                    channel.setMethodCallHandler(this)
                    channel
                }
            }
            16 -> {
                return (value as com.appodeal.appodeal_flutter.BannerChannelHandler).run {
                    val channel = MethodChannel(binding.c, "appodeal_flutter/banner")

                    channel.setMethodCallHandler(this)
                    channel
                }
            }
            17 -> {
                return (value as com.appodeal.appodeal_flutter.InterstitialChannelHandler).run {
                    val channel = MethodChannel(binding.c, "appodeal_flutter/interstitial")

                    channel.setMethodCallHandler(this)
                    channel
                }
            }
            18 -> {
                return (value as com.appodeal.appodeal_flutter.MrecChannelHandler).run {
                    val channel = MethodChannel(binding.c, "appodeal_flutter/mrec")

                    channel.setMethodCallHandler(this)
                    channel
                }
            }
            19 -> {
                return (value as com.appodeal.appodeal_flutter.RewardedChannelHandler).run {
                    val channel = MethodChannel(binding.c, "appodeal_flutter/rewarded")

                    channel.setMethodCallHandler(this)
                    channel
                }
            }
            20 -> {
                // Kind 20 returns value unchanged and without a cast, so null passes through.
                return value
            }
            21 -> {
                return AdRendererImpl.f(value as Function0<*>)
            }
            22 -> {
                return LocationDataSourceImpl.a(value as LocationDataSourceImpl)
            }
            23 -> {
                return InstanceType.Singleton.a(value as InstanceType.Singleton)
            }
            24 -> {
                return KeyValueStorageImpl.a(value as KeyValueStorageImpl)
            }
            25 -> {
                return VisibilityTracker.b(value as VisibilityTracker)
            }
            26 -> {
                val throwable = value as Throwable
                MraidActivity.d

                // The throwable is put into the message by its toString; the string is returned,
                // not logged or thrown.
                return "Exception during showing MraidActivity: $throwable"
            }
            27 -> {
                val exception = value as Exception
                MraidActivity.d

                return "Exception during showing MraidInterstitial in MraidActivity: $exception"
            }
            // Any kind not listed, including negative ones and those above 28, lands in the last
            // branch, which throws unless value is a List.
            28 -> return v3.l_2.a(value as v3.l_2)
            else -> return value as List<*>
        }
    }
}
