// Stand-ins for the ad exchange SDK's io.bidmachine classes (core, listener and size types).
package io.bidmachine

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import ads.ClickVerification
import errors.BidMachineError
import io.bidmachine.protobuf.InitResponse
import io.bidmachine.protobuf.TokenConfiguration
import io.bidmachine.protobuf.AdCachePlacementControl
import privacy.DataRestrictionRules
import privacy.IabConsentData
import privacy.PublisherPrivacySettings
import storage.SdkPreferences
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

object ActivityTracker {
    @JvmField
    val registered = AtomicBoolean(false)
}

enum class AdFormat(private val remoteName: String) {
    Banner("banner"), Interstitial("interstitial"), Rewarded("rewarded"), Native("native");

    companion object {
        @JvmStatic
        fun byRemoteName(name: String): AdFormat? = entries.firstOrNull { it.remoteName == name }
    }
}

class AdRequest {
    companion object {
        @JvmField var onJ = Runnable {}
        @JvmField var onE = Runnable {}

        @JvmStatic
        fun j() = onJ.run()

        @JvmStatic
        fun e() = onE.run()

        /** Fills the builder from the source's extension values. */
        @JvmStatic
        fun b(source: A0_2, builder: io.bidmachine.protobuf.RequestExtension.Builder) {
            builder.values.putAll(source.values)
        }
    }
}

class A0_2(@JvmField val values: Map<String, String>)

enum class AdsType(private val remoteName: String) {
    Interstitial("interstitial"), Rewarded("rewarded");

    fun getName(): String = remoteName
}

class AppDataProvider
class AppParams(@JvmField val provider: AppDataProvider)
class BidMachineAssetCacheInitializer
class CustomParams
class DeviceConnectionParams
class DeviceParams(@JvmField val connection: DeviceConnectionParams)
class InstallInfoProvider
class NetworkInfoParams
class Publisher
class RequestFactory(@JvmField val kind: Int)
class RequestTracker
class SdkSettings
class TargetingParams

object BidMachineSharedPreferenceKt {
    @JvmStatic
    fun obtainBMIFV(context: Context, key: String): String? {
        val preferences = SdkPreferences.of(context)
        return preferences.getString(key, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(key, it).apply() }
    }
}

object CachePlacementStore {
    @JvmField
    val controls = ConcurrentHashMap<String, AdCachePlacementControl>()
}

fun interface InitializationCallback {
    fun onInitialized()
}

class CallbackTask(private val callback: Any?, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 4) (callback as InitializationCallback).onInitialized()
    }
}

class CoreLogListener {
    private var minPriority = Log.INFO

    fun setLevel(level: Int) {
        minPriority = level
    }

    fun log(priority: Int, tag: String, message: () -> String) {
        if (priority >= minPriority) Log.println(priority, tag, message())
    }
}

class CoreTask(@JvmField val core: BidMachineCore, @JvmField val kind: Int)

class DataRestrictionsImpl(
    @JvmField val rules: DataRestrictionRules,
    @JvmField val publisherSettings: PublisherPrivacySettings,
    @JvmField val iabData: IabConsentData
)

/** Stores the restriction mode for getRestrictionState, then reports the init finished. */
class InitResponseTask(
    private val core: BidMachineCore,
    private val token: String?,
    private val initResponse: InitResponse,
    private val secretKey: String?,
    private val restrictionMode: Int
) : Runnable {
    override fun run() {
        core.appContext?.let {
            val editor = SdkPreferences.of(it).edit()
            if (restrictionMode == 0) editor.remove("restriction_mode") else editor.putInt("restriction_mode", O.i_2.b(restrictionMode))
            editor.apply()
        }
        if (token != null) core.sdkToken = token
        core.notifyInitFinished()
    }
}

class PriceFloorParams {
    private val floors = LinkedHashMap<String, Double>()

    fun addPriceFloor(id: String, price: Double): PriceFloorParams = apply { floors[id] = price }
}

class SessionManager {
    val sessionId: String = UUID.randomUUID().toString()
    private var resetAfter = 0

    fun setSessionResetAfter(value: Int) {
        resetAfter = value
    }

    @Volatile var paused = false
        private set

    fun resume() {
        paused = false
    }

    fun pause() {
        paused = true
    }

    @Volatile var context: Context? = null
        private set

    companion object {
        private val manager = SessionManager()

        @JvmStatic
        fun get(): SessionManager = manager

        @JvmStatic
        fun a(manager: SessionManager, context: Context) {
            manager.context = context.applicationContext
        }
    }
}

object TokenConfigStore {
    @JvmField
    val configurations = ConcurrentHashMap<AdFormat, TokenConfiguration>()
}

enum class TrackEventType { Show, AdUnitLoadStart }

object UrlProvider {
    @JvmField
    var auctionUrl: String? = null

    @JvmStatic
    fun setAuctionUrlFromInit(endpoint: String) {
        auctionUrl = endpoint
    }
}

interface AdListener<T> {
    fun onAdLoaded(ad: T)
    fun onAdLoadFailed(ad: T, error: BidMachineError)
    fun onAdShowFailed(ad: T, error: BidMachineError)
    fun onAdImpression(ad: T)
    fun onAdClicked(ad: T)
    fun onAdExpired(ad: T)
}

enum class BannerAdSize(@JvmField val width: Int, @JvmField val height: Int) {
    Size_320x50(320, 50), Size_300x250(300, 250), Size_728x90(728, 90)
}

interface AdProcessCallback {
    fun processClickVerified(verification: ClickVerification)
    fun processShowFail(error: errors.AdError)
}

class AdResponse {
    @JvmField val finishedEvents = LinkedHashMap<TrackEventType, Boolean>()
    fun eventFinish(type: TrackEventType, success: Boolean) {
        finishedEvents[type] = success
    }
}

class AdResponseAdProcessCallback {
    @JvmField val trackedEvents: MutableSet<TrackEventType> = HashSet()
}

class AdResponseCacheParamsCollector(@JvmField val ioDispatcher: CoroutineDispatcher = Dispatchers.IO)

class x0_2(private val task: () -> Unit) : Runnable {
    constructor(kind: Int, callback: media.UriCallback, uri: android.net.Uri) : this({ if (kind == 23) callback.onSuccess(uri) })

    override fun run() = task()
}
/** The debug line for an expired bid token, built only when logged. */
class B0_2(private val token: BidToken, private val kind: Int) : () -> String {
    override fun invoke() = "BidToken ${token.id} expired"
}

class BidToken(@JvmField val id: String) {
    @Volatile
    var adRequestDestroyed = false
        private set

    fun destroyAdRequest() {
        adRequestDestroyed = true
    }
}

/** The store of live bid tokens. */
object C0_2 {
    @JvmField
    val tokens = ConcurrentHashMap<String, BidToken>()

    @JvmStatic
    fun c(id: String) {
        tokens.remove(id)
    }
}

object D0_2 {
    @JvmStatic
    fun I(adType: com.appodeal.ads.modules.common.internal.adtype.AdType): String = adType.code
}

interface ExpirationListener {
    fun onExpired(item: Any?)
}

enum class PositionData { TopLeft, TopRight, BottomLeft, BottomRight }

class LabelData(
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val image: android.graphics.Bitmap,
    @JvmField val position: PositionData,
)
