/*
 * Holds the SDK's process-wide state as a lazily created singleton: initialization flags and
 * pending callbacks, the privacy manager, request parameter objects and values taken from the
 * server's init response. applyInitResponse copies that response into shared stores, such as
 * RemoteConfig, TokenConfigStore, CachePlacementStore, CacheSettings and MraidSettings, and then
 * hands the rest of the work to InitResponseTask. buildPrivacyState reads IAB consent keys from
 * shared preferences, lets publisher settings override them, and folds the resulting restrictions
 * into one set of per-field data rules. When initialization ends, notifyInitFinished flips the
 * flags and posts every queued callback.
 */
package io.bidmachine

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.SystemClock
import cache.CacheSettings
import config.RemoteConfig
import errors.UnmatchedBranchException
import holder.ValueHolder
import io.bidmachine.analytics.BidMachineAnalytics
import io.bidmachine.protobuf.AdExtension
import io.bidmachine.protobuf.InitResponse
import io.bidmachine.protobuf.TokenConfiguration
import messages.LogMessage
import mraid.MraidSettings
import prefs.PreferenceUtils
import privacy.BmifvCache
import privacy.DataAction
import privacy.DataRestrictionRules
import privacy.IabConsentData
import privacy.PrivacyManager
import privacy.PrivacyRestriction
import privacy.PrivacySession
import privacy.PrivacyState
import privacy.PublisherPrivacySettings
import reporting.ReportHandler
import storage.SdkPreferences
import utils.Logger
import utils.Threads
import java.util.EnumMap
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

class BidMachineCore {
    /**
     * Callbacks waiting for initialization to finish; null entries are allowed and skipped, and
     * notifyInitFinished empties the set after posting them.
     */
    @JvmField
    val initCallbacks: CopyOnWriteArraySet<InitializationCallback?> = CopyOnWriteArraySet<InitializationCallback?>()
    @JvmField
    val initializing: AtomicBoolean = AtomicBoolean(false)
    @JvmField
    val initialized: AtomicBoolean = AtomicBoolean(false)
    /**
     * Holds the event configuration from the last init response, or null when the response carried
     * the default instance; the adapter below is built around this same holder.
     */
    @JvmField
    val preferenceStore: ValueHolder = ValueHolder(null as AdExtension.EventConfiguration?)
    @JvmField
    val iabVastAdapter: com.appodeal.ads.adapters.iab.vast.interstitial.a_2 = com.appodeal.ads.adapters.iab.vast.interstitial.a_2(
        preferenceStore
    )
    /**
     * All publisher privacy values start as null, so until the publisher sets them each policy in
     * buildPrivacyState falls back to the IAB data.
     */
    @JvmField
    val privacyHolder: PrivacyManager = PrivacyManager().apply {
        publisherSettings = PublisherPrivacySettings(null, null, null, null, null, null, null, null)
    }
    @JvmField
    val priceFloorParams: PriceFloorParams = PriceFloorParams().addPriceFloor(UUID.randomUUID().toString(), 0.01)
    @JvmField
    val appParams: AppParams = AppParams(AppDataProvider())
    @JvmField
    val deviceParams: DeviceParams = DeviceParams(DeviceConnectionParams())
    @JvmField
    val networkParams: NetworkInfoParams = NetworkInfoParams()
    @JvmField
    val bidRequestFactory: RequestFactory = RequestFactory(1)
    /**
     * Cleared and refilled on every applyInitResponse, so event types missing from a newer
     * response do not linger.
     */
    @JvmField
    val trackEventTypes: EnumMap<TrackEventType, Any> =
        EnumMap<TrackEventType, Any>(TrackEventType::class.java)
    @JvmField
    val lifecycleCallbacks: CopyOnWriteArrayList<Any> =
        CopyOnWriteArrayList<Any>()

    @JvmField
    val requestTracker: RequestTracker = RequestTracker()

    @JvmField
    val bmifvHolder: BmifvCache = BmifvCache()

    @JvmField
    val reportHandler: ReportHandler = ReportHandler(3)
    @JvmField
    val assetCacheInitializer: BidMachineAssetCacheInitializer = BidMachineAssetCacheInitializer()
    @JvmField
    val installInfo: InstallInfoProvider = InstallInfoProvider()
    @JvmField
    var targetingParams: TargetingParams = TargetingParams()

    /**
     * The CustomParams instance is not kept; only the effects of its constructor matter here.
     */
    init {
        CustomParams()
    }

    @JvmField
    var appContext: Context? = null
    @JvmField
    var sdkToken: kotlin.String? = null
    @JvmField
    var publisher: Publisher? = null
    @JvmField
    var debugEnabled: kotlin.Boolean = false
    /**
     * Both timeouts stay 0 until applyInitResponse copies them from the server.
     */
    @JvmField
    var adRequestTmax: kotlin.Int = 0
    @JvmField
    var adNetworksLoadingTimeout: kotlin.Int = 0
    @JvmField
    var startTime: kotlin.Long = 0
    /**
     * Cache for getLastBootupTime; 0 means not yet computed in this process.
     */
    @JvmField
    var bootupTime: kotlin.Long = 0

    @JvmField
    var sdkSettings: SdkSettings? = null

    @JvmField
    val cleanupTask: CoreTask = CoreTask(this, 7)

    /**
     * Builds the privacy snapshot by reading IAB consent data, mapping each policy in
     * PrivacyManager.policies to a restriction, turning each restriction into five-field data
     * rules for the given mode and merging them. For example, with COPPA set by the publisher and
     * no other restriction, the COPPA rule alone decides the merged result.
     */
    fun buildPrivacyState(i: kotlin.Int): PrivacyState {
        val manager = privacyHolder
        val sessionId = SessionManager.get().sessionId
        val publisherSettings = manager.publisherSettings
        val consentPreferences = manager.consentPreferences
        val iabData: IabConsentData
        // Without consent preferences every IAB field is null, so the policies depend only on
        // publisher settings.
        if (consentPreferences == null) {
            Logger.channel.log("PrivacyManager", LogMessage(7))
            iabData = IabConsentData(null, null, null, null, null, null, null)
        } else {
            val preferences = consentPreferences.value as SharedPreferences
            val consentString = PreferenceUtils.getStringOrNull(preferences, "IABConsent_ConsentString")
            // The string "1" gives true, any other stored string gives false, and a missing key
            // gives null.
            val subjectToGdpr = PreferenceUtils.getStringOrNull(preferences, "IABConsent_SubjectToGDPR")?.let { it == "1" }
            val tcString = PreferenceUtils.getStringOrNull(preferences, "IABTCF_TCString")
            // The value may be stored as an Int or a Long; any other type, or a failure while
            // reading, gives null.
            val storedGdprApplies: kotlin.Int? = try {
                if (preferences.contains("IABTCF_gdprApplies")) {
                    when (val stored = preferences.all["IABTCF_gdprApplies"]) {
                        is kotlin.Int -> stored
                        is kotlin.Long -> stored.toInt()
                        else -> null
                    }
                } else null
            } catch (e: Throwable) {
                null
            }
            // only 0 and 1 are valid stored values
            val gdprApplies = storedGdprApplies?.takeIf { it == 0 || it == 1 }?.let { it == 1 }
            val usPrivacyString = PreferenceUtils.getStringOrNull(preferences, "IABUSPrivacy_String")
            val gppString = PreferenceUtils.getStringOrNull(preferences, "IABGPP_HDR_GppString")
            val gppSidString = PreferenceUtils.getStringOrNull(preferences, "IABGPP_GppSID")
            // Splitting a non-null string always yields at least one part, and parts that are not
            // integers are dropped: "2_7_x" gives [2, 7], and an empty string gives an empty list
            // rather than null.
            val gppSidParts = gppSidString?.split("_")
            val gppSids: ArrayList<kotlin.Int>? = if (gppSidParts != null && gppSidParts.isNotEmpty()) {
                val parsed = ArrayList<kotlin.Int>()
                for (part in gppSidParts) {
                    val sid = part.toIntOrNull()
                    if (sid != null) {
                        parsed.add(sid)
                    }
                }
                parsed
            } else null
            iabData = IabConsentData(consentString, subjectToGdpr, tcString, gdprApplies, usPrivacyString, gppString, gppSids)
        }
        // Policy types 0, 1 and 2 check US privacy, COPPA and GDPR in turn, and any other type
        // checks the non-personalized flag; a policy that does not apply maps to NONE.
        val restrictions = PrivacyManager.policies.map { policy ->
            when (policy.type) {
                0 -> {
                    val usPrivacy = publisherSettings.usPrivacyString ?: iabData.usPrivacyString
                    // Needs exactly four characters with a third character of Y in either case:
                    // "1YYN" opts out, while "1YNN" or "1Y" do not.
                    if (usPrivacy != null && usPrivacy.length == 4 && usPrivacy[2].equals('Y', ignoreCase = true)) {
                        PrivacyRestriction.CCPA_OPT_OUT
                    } else PrivacyRestriction.NONE
                }

                1 -> {
                    if (publisherSettings.coppa == true) {
                        PrivacyRestriction.COPPA
                    } else PrivacyRestriction.NONE
                }

                2 -> {
                    // A publisher value overrides the IAB gdprApplies, and a null result counts as
                    // not subject to GDPR.
                    val subjectToGDPR = publisherSettings.subjectToGdpr ?: iabData.gdprApplies
                    val noConsent = if (subjectToGDPR == true) {
                        val consent = publisherSettings.gdprConsent
                        // An explicit publisher consent wins; otherwise IAB vendor consent that is
                        // missing means no restriction, while consent that is refused or
                        // restricted means no consent.
                        if (consent != null) {
                            !consent
                        } else {
                            val vendorConsent = iabData.vendorConsent.value
                            vendorConsent != null && (!vendorConsent.consented || vendorConsent.restricted)
                        }
                    } else false
                    if (noConsent) {
                        PrivacyRestriction.GDPR_NO_CONSENT
                    } else PrivacyRestriction.NONE
                }

                else -> {
                    if (publisherSettings.nonPersonalized == true) {
                        PrivacyRestriction.NON_PERSONALIZED
                    } else PrivacyRestriction.NONE
                }
            }
        }
        // NONE entries are dropped when any real restriction exists, so [NONE, COPPA, NONE]
        // becomes [COPPA], while [NONE, NONE] is kept as it is.
        var localConsents: List<PrivacyRestriction> = restrictions.toList()
        val none = PrivacyRestriction.NONE
        val withoutNone = localConsents.filter { it != none }
        if (withoutNone.isNotEmpty()) {
            localConsents = withoutNone
        }
        // Mode 0 is treated as 1, so getRestrictionState's fallback of 0 ends up in mode 1.
        val mode = if (i == 0) 1 else i
        val pass = DataAction.PASS
        val mask = DataAction.MASK
        // An empty policy list still yields one NONE, so the mapping below always produces at
        // least one rule.
        val applied: Iterable<PrivacyRestriction> = if (localConsents.isEmpty()) listOf(none) else localConsents
        // Each restriction ordinal picks its rules from the mode's entry in the switch map; a mode
        // or ordinal with no branch throws UnmatchedBranchException.
        val list = applied.map { restriction ->
            when (restriction.ordinal) {
                0 -> {
                    when (F3.j0_2.`$SwitchMap$F3$b_2`[O.i_2.b(mode)]) {
                        1 -> DataRestrictionRules(31)
                        2 -> DataRestrictionRules(mask, mask, mask, mask, mask)
                        3 -> DataRestrictionRules(pass, pass, pass, pass, pass)
                        else -> throw UnmatchedBranchException(0)
                    }
                }

                1, 2 -> {
                    when (F3.j0_2.`$SwitchMap$F3$b_2`[O.i_2.b(mode)]) {
                        1 -> DataRestrictionRules(17)
                        2 -> DataRestrictionRules(mask, pass, pass, pass, mask)
                        3 -> DataRestrictionRules(pass, pass, pass, pass, pass)
                        else -> throw UnmatchedBranchException(0)
                    }
                }

                3 -> {
                    when (F3.j0_2.`$SwitchMap$F3$b_2`[O.i_2.b(mode)]) {
                        1, 2, 3 -> DataRestrictionRules(pass, pass, pass, pass, pass)
                        else -> throw UnmatchedBranchException(0)
                    }
                }

                4 -> DataRestrictionRules(pass, pass, pass, pass, pass)

                else -> throw UnmatchedBranchException(0)
            }
        }
        // combine the rules of every active restriction field by field
        var merged = DataRestrictionRules(pass, pass, pass, pass, pass)
        // Starting from all PASS, each rule is folded in with V one field at a time, so the order
        // of the list only matters if V does.
        for (rule in list) {
            merged = DataRestrictionRules(
                io.sentry.config.a_2.V(merged.userInfo, rule.userInfo) as DataAction,
                io.sentry.config.a_2.V(merged.deviceInfo, rule.deviceInfo) as DataAction,
                io.sentry.config.a_2.V(merged.geoPosition, rule.geoPosition) as DataAction,
                io.sentry.config.a_2.V(merged.appInfo, rule.appInfo) as DataAction,
                io.sentry.config.a_2.V(merged.advertisingId, rule.advertisingId) as DataAction
            )
        }
        val dataRestrictions = DataRestrictionsImpl(merged, publisherSettings, iabData)
        val session = PrivacySession(sessionId)
        // The returned restriction list is the filtered one, which can still be only NONE entries.
        return PrivacyState(sessionId, mode, publisherSettings, iabData, localConsents, merged, dataRestrictions, session)
    }

    /**
     * Applies the server init response to the shared stores synchronously, so InitResponseTask,
     * which is queued last, runs after every value below has been written.
     */
    fun applyInitResponse(
        token: kotlin.String?,
        initResponse: InitResponse,
        secretKey: kotlin.String?
    ) {
        UrlProvider.setAuctionUrlFromInit(initResponse.getEndpoint())

        trackEventTypes.clear()
        RemoteConfig.putEvents(trackEventTypes, initResponse.getEventList())
        val event = initResponse.getEventConfiguration()
        // Compares by identity with the default instance; a response without an event
        // configuration leaves the holder null.
        preferenceStore.value = if (event === AdExtension.EventConfiguration.getDefaultInstance()) null else event

        SessionManager.get().setSessionResetAfter(initResponse.getSessionResetAfter())
        adRequestTmax = initResponse.getAdRequestTmax()
        adNetworksLoadingTimeout = initResponse.getAdNetworksLoadingTimeout()

        RemoteConfig.showWithoutInternet = initResponse.getShowWithoutInternet()

        // Apply init tokens
        val tokens = initResponse.getTokenConfigurationsList()
        val tokensConfiguration: ConcurrentHashMap<AdFormat, TokenConfiguration> = TokenConfigStore.configurations
        // Cleared on every response, and entries whose type name AdFormat.byRemoteName does not
        // recognise are skipped.
        tokensConfiguration.clear()
        if (tokens != null) {
            for (config in tokens) {
                val adFormat = AdFormat.byRemoteName(config.getType())
                if (adFormat != null) {
                    tokensConfiguration[adFormat] = config
                }
            }
        }

        val cachePlacementControlCollection = initResponse.getAdCachePlacementControlMap()
        // When the map is present the stored controls are replaced, and the interstitial and
        // rewarded max cache sizes are summed: 3 + 4 = 7 sets the cache size to 7, while 2 + 2 = 4
        // leaves the previous size in place.
        if (cachePlacementControlCollection != null) {
            val cachePlacementControl = CachePlacementStore.controls
            cachePlacementControl.clear()
            cachePlacementControl.putAll(cachePlacementControlCollection)
            var limit = 0
            val interstitialControl =
                cachePlacementControlCollection[AdsType.Interstitial.getName()]
            if (interstitialControl != null) {
                limit += interstitialControl.getMaxCacheSize()
            }
            val rewardedControl = cachePlacementControlCollection[AdsType.Rewarded.getName()]
            if (rewardedControl != null) {
                limit += rewardedControl.getMaxCacheSize()
            }
            if (limit > 5 && limit > 0) {
                CacheSettings.maxCacheSize = limit
            }
        }
        // Overwritten on every response; a missing key or a value that is not a string sets it to
        // null.
        MraidSettings.mraidJs = initResponse.getExtras()
            .getInternal()
            .getFieldsMap()["mraid_js"]
            ?.takeIf { it.hasStringValue() }?.getStringValue()

        val restriction = initResponse.getRestrictionMode()
        // A null restriction, or an ordinal outside the switch map's 1 to 3, falls back to 0.
        val restrictionMode = if (restriction != null) {
            when (F3.c_2.`$SwitchMap$io$bidmachine$protobuf$sdk$RestrictionMode`[restriction.ordinal]) {
                1 -> 1
                2 -> 2
                3 -> 3
                else -> 0
            }
        } else 0

        // appContext is passed as it stands, even when it is null.
        Threads.runWithContext(
            appContext,
            InitResponseTask(
                this,
                token,
                initResponse,
                secretKey,
                restrictionMode
            )
        )
    }

    /**
     * Reads the stored "restriction_mode" (default -1) and looks for the candidate whose value
     * from O.i_2.b matches it; when none matches the mode stays 0.
     */
    fun getRestrictionState(context: Context): PrivacyState {
        val config = PreferenceUtils.getIntOrDefault(SdkPreferences.of(context), "restriction_mode", -1)
        var restrictionMode = 0
        for (candidate in O.i_2.c(3)) {
            if (O.i_2.b(candidate) == config) {
                restrictionMode = candidate
                break
            }
        }
        return buildPrivacyState(restrictionMode)
    }

    /**
     * An empty cached value is treated as missing; whatever obtainBMIFV returns is cached, so an
     * empty result is fetched again on the next call.
     */
    fun getBmifv(context: Context): kotlin.String? {
        val holder = bmifvHolder
        var cached = holder.cached
        if (cached == null || cached.length == 0) {
            cached = null
        }
        if (cached == null) {
            val obtained = BidMachineSharedPreferenceKt.obtainBMIFV(context, holder.preferencesKey)
            holder.cached = obtained
            return obtained
        }
        return cached
    }

    /**
     * The boot time is the wall clock minus elapsed realtime. A stored value within 3 seconds is
     * kept, so small clock jitter does not rewrite it: stored 1,000,000 and computed 1,002,000
     * keeps 1,000,000, while computed 1,005,000 is saved instead. The result is then cached for
     * the life of the process.
     */
    fun getLastBootupTime(context: Context): kotlin.Long {
        if (bootupTime != 0L) {
            return bootupTime
        }
        val preferences = SdkPreferences.of(context)
        var lastBootupTime = PreferenceUtils.getLongOrDefault(preferences, "last_bootup_time", 0L)
        val currentBootupTime = System.currentTimeMillis() - SystemClock.elapsedRealtime()
        if (abs(lastBootupTime - currentBootupTime) > 3000L) {
            PreferenceUtils.putLong(preferences, "last_bootup_time", currentBootupTime)
            lastBootupTime = currentBootupTime
        }
        bootupTime = lastBootupTime
        return lastBootupTime
    }

    /**
     * Sets initialized before clearing initializing, then posts each non-null callback through
     * Threads.post and empties the set.
     */
    fun notifyInitFinished() {
        Logger.log("Notify initialization finished")
        initialized.set(true)
        initializing.set(false)
        for (callback in initCallbacks) {
            if (callback == null) {
                continue
            }
            Threads.post(CallbackTask(callback, 4))
        }
        initCallbacks.clear()
    }

    companion object {
        /**
         * Volatile so the unlocked read in getInstance sees a fully published instance.
         */
        @Volatile
        @JvmField
        var instance: BidMachineCore? = null
        /**
         * Ensures the body of initialize runs at most once per process.
         */
        @JvmField
        val initStarted: AtomicBoolean = AtomicBoolean(false)

        /**
         * Installs the log listener and reapplies the current level when the companion is first
         * used.
         */
        init {
            Logger.listener = CoreLogListener()
            Logger.setLevel(Logger.level)
        }

        /**
         * Double-checked locking: the lock is taken only while no instance exists, and the second
         * check stops two threads from each creating one.
         */
        @JvmStatic
        fun getInstance(): BidMachineCore {
            val current = instance
            if (current == null) {
                synchronized(BidMachineCore::class.java) {
                    var created = instance
                    if (created == null) {
                        created = BidMachineCore()
                        instance = created
                    }
                    return created
                }
            }
            return current
        }

        @JvmStatic
        fun initialize(context: Context) {
            if (initStarted.compareAndSet(false, true)) {
                val handler: Handler = Threads.handler
                try {
                    // Activity callbacks are registered at most once, and only when the
                    // application context is an Application; any failure is logged and does not
                    // stop analytics from initializing.
                    if (ActivityTracker.registered.compareAndSet(false, true)) {
                        try {
                            val applicationContext = context.applicationContext
                            if (applicationContext is Application) {
                                applicationContext.registerActivityLifecycleCallbacks(ActivityCallbacks())
                            }
                        } catch (e: Throwable) {
                            Logger.logError(e)
                        }
                    }
                } catch (e: Throwable) {
                }
                try {
                    BidMachineAnalytics.initialize(context)
                } catch (e: Throwable) {
                }
            }
        }
    }
}
