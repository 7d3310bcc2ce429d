/*
 * Tests BidMachineCore under Robolectric. It checks how publisher privacy settings and IAB values
 * in shared preferences become a privacy state: a list of restrictions plus five data rules chosen
 * by mode. It checks how an init response is spread over global settings objects, followed by one
 * callback round on the main looper. It also checks how the bmifv value and the last boot-up time
 * are cached, and that initialization registers its callbacks only once. Several checks read
 * global objects such as UrlProvider, TokenConfigStore, CacheSettings, MraidSettings and
 * RemoteConfig, so they depend on what applyInitResponse wrote earlier in the same test.
 */
package io.bidmachine

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import cache.CacheSettings
import config.RemoteConfig
import io.bidmachine.analytics.BidMachineAnalytics
import io.bidmachine.protobuf.AdCachePlacementControl
import io.bidmachine.protobuf.AdExtension
import io.bidmachine.protobuf.Event
import io.bidmachine.protobuf.Extras
import io.bidmachine.protobuf.InitResponse
import io.bidmachine.protobuf.Struct
import io.bidmachine.protobuf.TokenConfiguration
import io.bidmachine.protobuf.Value
import io.bidmachine.protobuf.sdk.RestrictionMode
import mraid.MraidSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import privacy.DataAction.DROP
import privacy.DataAction.MASK
import privacy.DataAction.PASS
import privacy.DataRestrictionRules
import privacy.PrivacyRestriction.CCPA_OPT_OUT
import privacy.PrivacyRestriction.COPPA
import privacy.PrivacyRestriction.GDPR_NO_CONSENT
import privacy.PrivacyRestriction.NONE
import privacy.PrivacyRestriction.NON_PERSONALIZED
import privacy.PublisherPrivacySettings
import storage.SdkPreferences
import utils.Logger
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class BidMachineCoreTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val core = BidMachineCore()
    /**
     * The form localConsents takes when nothing restricts: four NONE entries.
     */
    private val noRestriction = List(4) { NONE }

    /**
     * Replaces the publisher settings as a whole. Arguments not given become null, and three
     * positions are always null here.
     */
    private fun publisher(us: String? = null, coppa: Boolean? = null, gdpr: Boolean? = null, consent: Boolean? = null, np: Boolean? = null) {
        core.privacyHolder.publisherSettings = PublisherPrivacySettings(us, coppa, gdpr, consent, null, np, null, null)
    }

    @Test
    fun publisherSettingsGiveRestrictionsAndModeRules() {
        // With no publisher settings, every restriction is NONE and every rule PASS, and an
        // argument of 0 is reported as mode 1.
        val open = core.buildPrivacyState(0)
        assertEquals(noRestriction, open.localConsents)
        assertEquals(1, open.mode)
        assertEquals(DataRestrictionRules(PASS, PASS, PASS, PASS, PASS), open.rules)

        // Once restrictions apply, localConsents lists only those restrictions, in this order. The
        // argument then picks the action for all five rules: 1 drops, 2 masks, 3 passes.
        publisher(coppa = true, np = true)
        assertEquals(listOf(COPPA, NON_PERSONALIZED), core.buildPrivacyState(0).localConsents)
        assertEquals(DataRestrictionRules(DROP, DROP, DROP, DROP, DROP), core.buildPrivacyState(1).rules)
        assertEquals(DataRestrictionRules(MASK, MASK, MASK, MASK, MASK), core.buildPrivacyState(2).rules)
        assertEquals(DataRestrictionRules(PASS, PASS, PASS, PASS, PASS), core.buildPrivacyState(3).rules)

        // In this US privacy string, the opt-out character (the third) is a lowercase y, and it
        // still yields CCPA_OPT_OUT. GDPR without consent adds GDPR_NO_CONSENT.
        publisher(us = "1nyn", gdpr = true, consent = false)
        val state = core.buildPrivacyState(1)
        assertEquals(listOf(CCPA_OPT_OUT, GDPR_NO_CONSENT), state.localConsents)
        // Under these two restrictions, only the first and last of the five rules change: dropped
        // in mode 1, masked in mode 2.
        assertEquals(DataRestrictionRules(DROP, PASS, PASS, PASS, DROP), state.rules)
        assertEquals(DataRestrictionRules(MASK, PASS, PASS, PASS, MASK), core.buildPrivacyState(2).rules)

        // With COPPA false, GDPR with consent and a US string whose third character is N, nothing
        // is restricted.
        publisher(us = "1YN", coppa = false, gdpr = true, consent = true)
        assertEquals(noRestriction, core.buildPrivacyState(1).localConsents)
    }

    @Test
    fun iabValuesComeFromConsentPreferences() {
        val prefs = app.getSharedPreferences("iab", 0)
        // The core reads IAB values from this test's own preferences.
        core.privacyHolder.consentPreferences = lazy { prefs }
        publisher()
        // The keys are the standard IAB ones. "0" reads as not subject to GDPR, a Long 1 as GDPR
        // applying, and "7_x_8" as SIDs 7 and 8, with the non-numeric part dropped. No GPP string
        // is stored, so it stays null. The third character Y of 1YYN is the CCPA opt-out.
        prefs.edit().putString("IABConsent_ConsentString", "cs").putString("IABConsent_SubjectToGDPR", "0")
            .putLong("IABTCF_gdprApplies", 1L).putString("IABUSPrivacy_String", "1YYN").putString("IABGPP_GppSID", "7_x_8")
            .putString("IABTCF_TCString", "CAAAAAAAAAAAAAKABBAABkCAAAAAAAAAAAAAAFP_AAAAAA").commit()
        var state = core.buildPrivacyState(1)
        with(state.iabData) {
            assertEquals("cs", consentString)
            assertEquals(false, subjectToGdpr)
            assertEquals(true, gdprApplies)
            assertEquals(listOf(7, 8), gppSids)
            assertNull(gppString)
        }
        assertEquals(listOf(CCPA_OPT_OUT, GDPR_NO_CONSENT), state.localConsents)

        // gdprApplies is read whether it is stored as a Long (above) or an Int (here and below).
        // The value 2 reads as null, and an empty SID string gives an empty list. With the US
        // string removed and GDPR not applying, no restriction remains.
        prefs.edit().putInt("IABTCF_gdprApplies", 2).putString("IABGPP_GppSID", "").remove("IABUSPrivacy_String").commit()
        state = core.buildPrivacyState(1)
        assertNull(state.iabData.gdprApplies)
        assertEquals(emptyList<Int>(), state.iabData.gppSids)
        assertEquals(noRestriction, state.localConsents)

        // a TC string that consents to the vendor, then one that also restricts it
        prefs.edit().putInt("IABTCF_gdprApplies", 1).putString("IABTCF_TCString", "CAAAAAAAAAAAAAKABBAABkCAAAAAAAAAAAAAFwQAYAAgXAAAAAA").commit()
        assertEquals(noRestriction, core.buildPrivacyState(1).localConsents)
        prefs.edit().putString("IABTCF_TCString", "CAAAAAAAAAAAAAKABBAABkCAAAAAAAAAAAAAFwQAYAAgXAAAAAEEABAXAA").commit()
        assertEquals(listOf(GDPR_NO_CONSENT), core.buildPrivacyState(1).localConsents)
        // A publisher consent of true lifts the GDPR restriction that the TC string alone
        // produced.
        publisher(consent = true)
        assertEquals(noRestriction, core.buildPrivacyState(1).localConsents)
    }

    @Test
    fun initResponseIsAppliedThenTaskStoresModeAndNotifiesOnce() {
        core.appContext = app
        var calls = 0
        // A null entry sits next to the real callback: the run below neither fails on it nor
        // counts it.
        core.initCallbacks.add(InitializationCallback { calls++ })
        core.initCallbacks.add(null)
        val config = AdExtension.EventConfiguration()
        val banner = TokenConfiguration("banner")
        // Of the two events, only Show maps to a TrackEventType. Of the four token configurations,
        // unknown is dropped and the later banner entry replaces the first. The interstitial and
        // rewarded values 3 and 4 are checked below as maxCacheSize 7.
        core.applyInitResponse(
            "token", InitResponse(
                "https://auction.test/", listOf(Event("Show", listOf("u1")), Event("Other", listOf("u2"))), config, 30, 500, 700, true,
                listOf(TokenConfiguration("banner"), TokenConfiguration("unknown"), TokenConfiguration("rewarded"), banner),
                mapOf("interstitial" to AdCachePlacementControl(3), "rewarded" to AdCachePlacementControl(4)),
                Extras(Struct(mapOf("mraid_js" to Value("js")))), RestrictionMode.RESTRICTION_MODE_PASS
            ), null
        )
        assertEquals("https://auction.test/", UrlProvider.auctionUrl)
        assertEquals(mapOf(TrackEventType.Show to listOf("u1")), core.trackEventTypes)
        assertSame(config, core.preferenceStore.value)
        assertEquals(listOf(500, 700), listOf(core.adRequestTmax, core.adNetworksLoadingTimeout))
        assertTrue(RemoteConfig.showWithoutInternet)
        assertEquals(setOf(AdFormat.Banner, AdFormat.Rewarded), TokenConfigStore.configurations.keys)
        assertSame(banner, TokenConfigStore.configurations[AdFormat.Banner])
        assertEquals(7, CacheSettings.maxCacheSize)
        assertEquals("js", MraidSettings.mraidJs)
        // Callbacks are posted to the main looper, so none has run until the looper is idled.
        assertEquals(0, calls)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, calls)
        assertTrue(core.initialized.get() && !core.initializing.get() && core.initCallbacks.isEmpty())
        // The restriction mode from the response is stored and read back as mode 3.
        assertEquals(3, core.getRestrictionState(app).mode)

        // This second response has a null token and mostly defaults. It clears the event
        // configuration and token configurations, and leaves the cache size at 7 rather than 2 +
        // 3. mraid_js given as a number becomes null, and the mode goes back to 1. The callback
        // list, already emptied, is not called again.
        core.applyInitResponse(null, InitResponse(
            adCachePlacementControl = mapOf("interstitial" to AdCachePlacementControl(2), "rewarded" to AdCachePlacementControl(3)),
            extras = Extras(Struct(mapOf("mraid_js" to Value(1))))
        ), null)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(core.preferenceStore.value)
        assertTrue(TokenConfigStore.configurations.isEmpty())
        assertEquals(7, CacheSettings.maxCacheSize)
        assertNull(MraidSettings.mraidJs)
        assertEquals(1, core.getRestrictionState(app).mode)
        assertEquals(1, calls)
    }

    @Test
    fun bmifvIsCachedAndFetchedAgainWhenEmpty() {
        // The first call produces a value and caches it.
        val first = core.getBmifv(app)!!
        assertEquals(first, core.getBmifv(app))
        // An empty cached value counts as missing. A fresh core gets the same value, so the value
        // is stored outside the instance, and this core fetches it again.
        core.bmifvHolder.cached = ""
        assertEquals(first, BidMachineCore().getBmifv(app))
        assertEquals(first, core.getBmifv(app))
        // A non-empty cached value is returned as is.
        core.bmifvHolder.cached = "kept"
        assertEquals("kept", core.getBmifv(app))
    }

    @Test
    fun bootupTimeIsKeptUnlessItMovedMoreThan3s() {
        val prefs = SdkPreferences.of(app)
        // The device boot time in wall-clock milliseconds.
        val boot = System.currentTimeMillis() - SystemClock.elapsedRealtime()
        // A stored time 2 s off the computed one is within 3 s, so it is kept.
        prefs.edit().putLong("last_bootup_time", boot - 2000).commit()
        assertEquals(boot - 2000, core.getLastBootupTime(app))
        // This core has already cached boot - 2000, so the stored value is not read again.
        prefs.edit().putLong("last_bootup_time", boot - 5000).commit()
        assertEquals(boot - 2000, core.getLastBootupTime(app))
        // A fresh core finds the stored value 5 s off. It recomputes the time and writes the new
        // value back.
        val moved = BidMachineCore().getLastBootupTime(app)
        assertTrue(abs(moved - boot) < 1000)
        assertEquals(moved, prefs.getLong("last_bootup_time", 0))
    }

    @Test
    fun oneCoreAndInitializeRegistersCallbacksOnce() {
        assertSame(BidMachineCore.getInstance(), BidMachineCore.getInstance())
        // After getInstance, Logger's listener is a CoreLogListener.
        assertTrue(Logger.listener is CoreLogListener)
        BidMachineCore.initialize(app)
        BidMachineCore.initialize(app)
        // Reads Application's private callback list by reflection, since Application has no public
        // getter for it. Two initialize calls must leave exactly one ActivityCallbacks there.
        val callbacks = Application::class.java.getDeclaredField("mActivityLifecycleCallbacks").apply { isAccessible = true }
        assertEquals(1, (callbacks.get(app) as List<*>).count { it is ActivityCallbacks })
        assertSame(app, BidMachineAnalytics.context)
    }
}
