/*
 * Acts as a multi-role adapter: each instance is built for one role, recorded in kind, and most
 * instance methods cast delegate to the type that role needs, so calling a method meant for
 * another role throws a ClassCastException. Listener events from MBridge interstitials, Unity Ads
 * fullscreen ads, BidMachine banners and Bidon rewarded ads are turned into calls on the matching
 * unified callback. Appodeal rewarded-video and consent events are forwarded to a Flutter
 * MethodChannel by method name. Other roles filter ad settings JSON, build Sentry stack frames and
 * cached-envelope senders, guard a lock, and pass menu events on to a presenter's callback, while
 * the companion holds stateless parsing and eCPM helpers.
 */
package app.ads

import app.ads.Lockable

import B5.LoadFailureReason

import X3.RegulatorUseCase

import X6.D_2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Base64

import app.bridge.AdLog

import auction.AuctionResultMapper

import banners.BannerAdView

import com.appodeal.ads.RewardedVideoCallbacks
import com.appodeal.ads.ShowError
import com.appodeal.ads.adapters.bidmachine.BidMachineNetwork
import com.appodeal.ads.ext.asFailure
import com.appodeal.ads.modules.common.internal.adtype.AdType
import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData
import com.appodeal.ads.modules.common.internal.context.ActivityProvider
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback
import com.appodeal.ads.unified.UnifiedInterstitialCallback
import com.appodeal.ads.unified.UnifiedMrecCallback
import com.appodeal.ads.unified.UnifiedRewardedCallback
import com.appodeal.ads.utils.Log
import com.appodeal.consent.ConsentManagerError
import com.appodeal.consent.OnConsentFormDismissedListener
import com.appodeal.consent.OnConsentFormLoadFailureListener
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds

import errors.BidMachineError

import io.bidmachine.AdListener
import io.bidmachine.D0_2
import io.flutter.plugin.common.MethodChannel
import io.sentry.EnvelopeSender
import io.sentry.ILogger
import io.sentry.SendCachedEnvelopeFireAndForgetIntegration.SendFireAndForget
import io.sentry.SendCachedEnvelopeFireAndForgetIntegration.SendFireAndForgetFactory
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.util.Objects

import java.io.File
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.locks.ReentrantLock

import kotlin.coroutines.Continuation

import kotlinx.coroutines.flow.MutableStateFlow

import l.SubMenuBuilder

import org.bidon.sdk.ads.Ad
import org.bidon.sdk.ads.AuctionInfo
import org.bidon.sdk.ads.rewarded.Reward
import org.bidon.sdk.ads.rewarded.RewardedListener
import org.bidon.sdk.config.BidonError
import org.bidon.sdk.logs.analytic.AdValue
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open class AdEventBridge :
    Lockable, c4.c_2<Any?>, AdListener<BannerAdView>, RewardedListener, NewInterstitialListener, IUnityAdsShowListener,
    OnConsentFormLoadFailureListener, OnSuccessListener<AppSetIdInfo>,
    OnConsentFormDismissedListener, RewardedVideoCallbacks, f1.b_2, SendFireAndForgetFactory, io.sentry.featureflags.IFeatureFlagBuffer, l.MenuPresenterCallback {

    /**
     * Role tag chosen by the constructor. The dedicated constructors set 1, 6, 8, 10 and 14, and
     * constructor(kind) gives 11, 22, 23 and 27 their own delegate types. get() switches on 15 and
     * 16, which can only come from constructor(kind, unused) or constructor(delegate, kind).
     */
    @JvmField
    val kind: Int

    /**
     * Holds the object the current role works on. It is nullable because constructor(kind, unused)
     * leaves it unset, and getOrCreateUser replaces it lazily.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * The boolean is never read and only picks this overload. delegate stays null, which is the
     * starting state getOrCreateUser expects.
     */
    constructor(kind: Int, unused: Boolean) {
        this.kind = kind
    }

    /**
     * Nothing checks that delegate matches kind, so the caller must pair them correctly. For
     * example, get() with kind 15 needs another AdEventBridge whose own delegate is a Context.
     */
    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    constructor(useCase: RegulatorUseCase) {
        this.kind = 8
        this.delegate = useCase
    }

    /**
     * The holder sits behind a WeakReference so the bridge does not keep it alive. notifyAdLoaded
     * and notifyAdFailToLoad quietly do nothing once it has been collected.
     */
    constructor(appodealCallback: b5.AppCallbackHolder) {
        this.kind = 1
        this.delegate = WeakReference(appodealCallback)
    }

    constructor(callback: UnifiedInterstitialCallback) {
        this.kind = 6
        this.delegate = callback
    }

    /**
     * For {"settings":{"disable_type":["video"]}} the inner object becomes delegate. Without a
     * settings object, an empty JSONObject is used, so isTypeDisabled returns false and
     * removeDisabledNetworks returns early instead of failing on null.
     */
    constructor(config: JSONObject) {
        this.kind = 10
        val settings = config.optJSONObject("settings")
        if (settings != null) {
            this.delegate = settings
        } else {
            this.delegate = JSONObject()
        }
    }

    constructor(adChannel: MethodChannel) {
        this.kind = 14
        this.delegate = adChannel
    }

    /**
     * Kind 11 starts with an empty set for addLifecycleCallback, 22 binds a Handler to the main
     * looper, and 23 creates the lock used by clear, getFeatureFlags and clone. Kind 27 gets an
     * empty HashSet, and any other value falls back to a new a_2.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            11 -> delegate = MutableStateFlow(emptySet<ActivityProvider.LifecycleCallback>())
            22 -> {
                val mainLooper = Looper.getMainLooper()
                delegate = Handler(mainLooper)
            }
            23 -> delegate = io.sentry.util.AutoClosableReentrantLock()
            27 -> delegate = HashSet<Any>()
            else -> delegate = com.appodeal.ads.utils.reflection.a_2()
        }
    }

    // XORs the JSON form of the map with the key and returns it as Base64
    fun encryptXorBase64(data: LinkedHashMap<String, Any>, secretKey: String): String? {
        // Returning null for an empty key also keeps the loop below from computing i % 0, which
        // would throw ArithmeticException. A non-empty string always encodes to at least one UTF-8
        // byte.
        if (data.isEmpty() || secretKey.length == 0) return null
        val dataBytes = JSONObject(data as Map<*, *>).toString().toByteArray(Charsets.UTF_8)
        val keyBytes = secretKey.toByteArray(Charsets.UTF_8)

        // The key repeats over the data: with a 3-byte key, data byte 4 is XORed with key byte 1.
        // Applying the same XOR to the Base64-decoded bytes gives back the original JSON bytes.
        val encryptedBytes = ByteArray(dataBytes.size)
        for (i in 0 until dataBytes.size) {
            encryptedBytes[i] = (dataBytes[i].toInt() xor keyBytes[i % keyBytes.size].toInt()).toByte()
        }
        // NO_WRAP produces one line with no inserted line breaks.
        return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
    }

    fun addLifecycleCallback(lifecycleCallback: ActivityProvider.LifecycleCallback) {
        @Suppress("UNCHECKED_CAST")
        val stateFlow = delegate as MutableStateFlow<Set<ActivityProvider.LifecycleCallback>>
        // Compare-and-set retry loop: if another thread changes the set between reading and
        // writing, compareAndSet fails and the add is retried on the fresh set, so no concurrent
        // add is lost. Adding a callback that is already present leaves the set with a single
        // copy.
        while (true) {
            val value = stateFlow.value
            if (stateFlow.compareAndSet(value, value + lifecycleCallback)) {
                break
            }
        }
    }

    /**
     * Takes the lock and releases it right away by closing the handle, so it waits for any current
     * holder but changes no state.
     */
    override fun clear() {
        (delegate as io.sentry.util.AutoClosableReentrantLock).acquire().close()
    }

    /**
     * The copy gets a new kind-23 instance with its own lock and shares nothing with this one.
     */
    override fun clone(): io.sentry.featureflags.IFeatureFlagBuffer {
        return AdEventBridge(23)
    }

    fun getOrCreateUser(): io.sentry.protocol.c_2 {
        // Casting to the nullable type lets a null delegate pass and be replaced. A delegate of
        // any other type makes the cast throw.
        if ((delegate as io.sentry.protocol.c_2?) == null) {
            delegate = io.sentry.protocol.c_2()
        }
        return delegate as io.sentry.protocol.c_2
    }

    /**
     * lock and unlock must be called in pairs on the same thread, as ReentrantLock requires. This
     * role needs delegate set to a ReentrantLock through constructor(delegate, kind).
     */
    override fun lock() {
        (delegate as ReentrantLock).lock()
    }

    override fun unlock() {
        (delegate as ReentrantLock).unlock()
    }

    /**
     * Waits for the lock in the same way as clear, then always reports null.
     */
    override fun getFeatureFlags(): io.sentry.protocol.FeatureFlags? {
        (delegate as io.sentry.util.AutoClosableReentrantLock).acquire().close()
        return null
    }

    override fun onCloseMenu(
        menu: l.MenuBuilder,
        allMenusAreClosing: Boolean
    ) {
        // For a submenu, the root menu of its parent is closed first. The event then goes to the
        // presenter's callback, and nothing happens if that callback is null.
        if (menu is SubMenuBuilder) {
            menu.parentMenu.getRootMenu().close(false)
        }
        val callback = (delegate as m.MenuPresenter).callback
        callback?.onCloseMenu(menu, allMenusAreClosing)
    }

    override fun onOpenSubMenu(subMenu: l.MenuBuilder?): Boolean {
        // The cast runs before the null check, so a wrong delegate type throws even when subMenu
        // is null. Otherwise the result is false unless a callback exists and accepts the submenu.
        val presenter = delegate as m.MenuPresenter
        if (subMenu == null) return false
        val callback = presenter.callback
        if (callback != null) {
            return callback.onOpenSubMenu(subMenu)
        }
        return false
    }

    override fun get(): Any? {
        when (kind) {
            15 -> {
                // Kind 15 goes through two levels: delegate is another AdEventBridge, and that
                // bridge's delegate is the Context passed on.
                val context = (delegate as AdEventBridge).delegate as Context
                return e1.d_2(context, f2.a_2(), f2.b_2(10))
            }
            16 -> return delegate
            else -> {
                // Default branch: delegate is a c4.c_2 provider whose get() must return a Context,
                // and that Context's package name is returned. A null package name is turned into
                // the exception below instead of being returned.
                val packageName: String? = ((delegate as c4.c_2<*>).get() as Context).packageName
                if (packageName == null) {
                    throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                }
                return packageName
            }
        }
    }

    fun notifyAdFailToLoad(adController: o5.AdController, reason: LoadFailureReason?) {
        // adController is not used. The event passes only if the holder is still reachable and its
        // loadGate lets a false outcome through. It is then logged and a failure task is handed to
        // I5.MainThreadRunner.a.
        val appodealCallback = (delegate as WeakReference<*>).get() as b5.AppCallbackHolder?
        if (appodealCallback != null && appodealCallback.loadGate.letThroughOnce(false)) {
            AdLog.log(appodealCallback.logTag, "notifyAdFailToLoad - %s", true, reason)
            I5.MainThreadRunner.a(b5.AdLoadFailedTask(appodealCallback, reason, 1))
        }
    }

    fun notifyAdLoaded(adController: o5.AdController) {
        // Mirrors notifyAdFailToLoad, passing true to the gate and queuing the loaded task
        // instead.
        val appodealCallback = (delegate as WeakReference<*>).get() as b5.AppCallbackHolder?
        if (appodealCallback != null && appodealCallback.loadGate.letThroughOnce(true)) {
            AdLog.log(appodealCallback.logTag, "notifyAdLoaded", false)
            I5.MainThreadRunner.a(b5.AdLoadedTask(appodealCallback, 1))
        }
    }

    fun isTypeDisabled(adType: AdType): Boolean {
        val array = (delegate as JSONObject).optJSONArray("disable_type")
        if (array != null) {
            // Plain substring check on the serialized array, with the type name in quotes. For
            // disable_type ["rewarded_video"] and a name of video, the text contains
            // "rewarded_video" but not "video" with a quote right before it, so the result is
            // false.
            return array.toString().contains("\"${D0_2.I(adType)}\"")
        }
        return false
    }

    fun removeDisabledNetworks(ads: ArrayList<JSONObject>, adType: AdType) {
        try {
            // Looks up disable_networks, then the array under the type name. A missing object or
            // array becomes an empty array, which leads to the early return.
            val disableNetworksJson = (delegate as JSONObject)
                .optJSONObject("disable_networks")?.optJSONArray(D0_2.I(adType)) ?: JSONArray()

            if (disableNetworksJson.length() == 0) {
                return
            }

            val disabled = HashSet<String>(disableNetworksJson.length()).apply {
                for (i in 0 until disableNetworksJson.length()) {
                    add(disableNetworksJson.getString(i))
                }
            }

            val iterator = ads.iterator()
            while (iterator.hasNext()) {
                val jsonObject = iterator.next()
                // The null default makes a missing field come back as null, so isNullOrEmpty skips
                // it. An entry is dropped when either its status or its name is in the disabled
                // set.
                val networkId = jsonObject.optString("status", null)
                val networkName = jsonObject.optString("name", null)
                if (
                    (!networkId.isNullOrEmpty() && networkId in disabled) ||
                    (!networkName.isNullOrEmpty() && networkName in disabled)
                ) {
                    iterator.remove()
                }
            }
        } catch (e: Exception) {
            // Any exception is logged and swallowed, so entries removed before the failure stay
            // removed and the rest are kept.
            Log.log(e)
        }
    }

    fun buildStackFrames(elements: Array<StackTraceElement?>?, inAppLogic: Boolean): ArrayList<io.sentry.protocol.SentryStackFrame>? {
        // Null or empty input gives null. If every element is filtered out, the result is an empty
        // list instead.
        if (elements == null || elements.isEmpty()) {
            return null
        }
        val list = ArrayList<io.sentry.protocol.SentryStackFrame>()
        for (element in elements) {
            if (element == null) continue
            val className: String = element.className
            // When the flag is false, frames from io.sentry classes are dropped, except those
            // under io.sentry.samples. and io.sentry.mobile.
            if (!inAppLogic && className.startsWith("io.sentry.") && !className.startsWith("io.sentry.samples.") && !className.startsWith(
                    "io.sentry.mobile."
                )
            ) {
                continue
            }
            val frame = io.sentry.protocol.SentryStackFrame()
            val options = delegate as SentryOptions
            // inApp may end up null when neither list has a matching prefix. See matchInAppRule.
            frame.inApp = matchInAppRule(className, options.inAppIncludes, options.inAppExcludes)
            frame.module = className
            frame.function = element.methodName
            frame.filename = element.fileName
            // StackTraceElement uses negative line numbers when the line is unknown or the method
            // is native, so lineno stays unset for those frames.
            if (element.lineNumber >= 0) {
                frame.lineno = element.lineNumber
            }
            frame.isNative = element.isNativeMethod
            list.add(frame)

            // Stops after 100 kept frames. Since the trace array lists the most recent call first,
            // the deepest frames are the ones kept.
            if (list.size >= 100) {
                break
            }
        }
        // Reversal puts the outermost kept call first and the most recent call last.
        Collections.reverse(list)
        return list
    }

    override fun create(scopes: io.sentry.IScopes, options: SentryOptions): SendFireAndForget? {
        Objects.requireNonNull(scopes, "Scopes are required")
        Objects.requireNonNull(options, "SentryOptions is required")

        // The cache path comes from field b of the p_2 held in delegate.
        val cacheDirPath: String? = (delegate as io.sentry.android.core.p_2).b.getCacheDirPath()
        // A sender is built only when the path exists and passes hasValidPath. The EnvelopeSender
        // takes the serializer, logger, flush timeout and queue size from the same options.
        if (cacheDirPath != null && SendFireAndForgetFactory.hasValidPath(cacheDirPath, options.logger)) {
            val envelopeSender = EnvelopeSender(scopes, options.serializer, options.logger, options.flushTimeoutMillis, options.maxQueueSize)
            val logger: ILogger = options.logger
            val directory = File(cacheDirPath)
            return SendFireAndForget(logger, cacheDirPath, envelopeSender, directory)
        }

        // The same message is logged when a path is set but hasValidPath rejects it.
        options.logger.log(SentryLevel.ERROR, "No cache dir path is defined in options.")
        return null
    }

    override fun onAdClicked(info: MBridgeIds?) {
        (delegate as UnifiedInterstitialCallback).onAdClicked()
    }

    override fun onAdShow(info: MBridgeIds?) {
        (delegate as UnifiedInterstitialCallback).onAdShown()
    }

    override fun onAdClose(info: MBridgeIds?, reward: RewardInfo?) {
        (delegate as UnifiedInterstitialCallback).onAdClosed()
    }

    /**
     * This callback, onEndcardShow and onLoadCampaignSuccess forward nothing. Loading is reported
     * only from onResourceLoadSuccess, after resources are ready.
     */
    override fun onAdCloseWithNIReward(info: MBridgeIds?, reward: RewardInfo?) {}

    override fun onVideoComplete(info: MBridgeIds?) {
        (delegate as UnifiedInterstitialCallback).onAdFinished()
    }

    override fun onEndcardShow(info: MBridgeIds?) {}

    override fun onLoadCampaignSuccess(info: MBridgeIds?) {}

    override fun onResourceLoadSuccess(info: MBridgeIds?) {
        (delegate as UnifiedInterstitialCallback).onAdLoaded()
    }

    override fun onResourceLoadFail(info: MBridgeIds?, message: String?) {
        val callback = delegate as UnifiedInterstitialCallback
        callback.printError(message, null)
        // Every resource failure is reported as NoFill, whatever the message says. The message is
        // only printed.
        callback.onAdLoadFailed(LoadingError.NoFill)
    }

    override fun onShowFail(info: MBridgeIds?, message: String?) {
        val callback = delegate as UnifiedInterstitialCallback
        callback.printError(message, null)
        // A null message becomes an empty string in the show error.
        callback.onAdShowFailed(ShowError.NetworkShowError.ErrorOnCallback(message ?: ""))
    }

    override fun onConsentFormDismissed(error: ConsentManagerError?) {
        // Flutter receives either {"error": message} or null arguments. The null third argument
        // means no result callback is registered.
        val result = if (error != null) {
            mapOf("error" to error.localizedMessage)
        } else {
            null
        }
        ((delegate as com.appodeal.ads.adapters.iab.vast.interstitial.a_2).c as MethodChannel)
            .invokeMethod("onConsentFormDismissed", result, null)
    }

    override fun onConsentFormLoadFailure(error: ConsentManagerError) {
        @Suppress("UNCHECKED_CAST")
        val continuation = delegate as Continuation<Any?>
        // The stored continuation is resumed with the error wrapped as a failed Result, so the
        // suspended caller sees it as a thrown error.
        continuation.resumeWith(error.asFailure())
    }

    /**
     * Hands the App Set ID result to the holder in delegate.
     */
    override fun onSuccess(result: AppSetIdInfo) {
        (delegate as com.appodeal.advertising.AppSetIdHolder).store(result)
    }

    override fun onRewardedVideoClicked() {
        (delegate as MethodChannel).invokeMethod("onRewardedVideoClicked", null, null)
    }

    /**
     * For example, a closed event after full playback sends {"isFinished": true}.
     */
    override fun onRewardedVideoClosed(finished: Boolean) {
        val adChannel = delegate as MethodChannel
        adChannel.invokeMethod("onRewardedVideoClosed", mapOf("isFinished" to finished), null)
    }

    override fun onRewardedVideoExpired() {
        (delegate as MethodChannel).invokeMethod("onRewardedVideoExpired", null, null)
    }

    override fun onRewardedVideoFailedToLoad() {
        (delegate as MethodChannel).invokeMethod("onRewardedVideoFailedToLoad", null, null)
    }

    /**
     * For 10.0 and "coins" the channel receives {"amount": 10.0, "reward": "coins"}. The currency
     * is sent under the key "reward".
     */
    override fun onRewardedVideoFinished(amount: Double, currency: String) {
        val adChannel = delegate as MethodChannel
        adChannel.invokeMethod("onRewardedVideoFinished", mapOf("amount" to amount, "reward" to currency), null)
    }

    override fun onRewardedVideoLoaded(isPrecache: Boolean) {
        val adChannel = delegate as MethodChannel
        adChannel.invokeMethod("onRewardedVideoLoaded", mapOf("isPrecache" to isPrecache), null)
    }

    override fun onRewardedVideoShowFailed() {
        (delegate as MethodChannel).invokeMethod("onRewardedVideoShowFailed", null, null)
    }

    override fun onRewardedVideoShown() {
        (delegate as MethodChannel).invokeMethod("onRewardedVideoShown", null, null)
    }

    override fun onUnityAdsShowClick(placementId: String?) {
        (delegate as UnifiedFullscreenAdCallback).onAdClicked()
    }

    override fun onUnityAdsShowComplete(placementId: String?, state: UnityAds.UnityAdsShowCompletionState?) {
        val callback = delegate as UnifiedFullscreenAdCallback
        // Only a COMPLETED state adds onAdFinished, which runs before onAdClosed. Any other state,
        // or null, reports the close alone.
        if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
            callback.onAdFinished()
        }
        callback.onAdClosed()
    }

    override fun onUnityAdsShowFailure(
        placementId: String?,
        error: UnityAds.UnityAdsShowError?,
        message: String?
    ) {
        val callback = delegate as UnifiedFullscreenAdCallback
        callback.printError(message, error)
        // The ordinal of the Unity error enum is passed as the numeric error code together with
        // the message.
        callback.onAdShowFailed(ShowError.NetworkShowError.ErrorOnCallback(message, error!!.ordinal))
    }

    override fun onUnityAdsShowStart(placementId: String?) {
        (delegate as UnifiedFullscreenAdCallback).onAdShown()
    }

    override fun onAdExpired(ad: BannerAdView) {
        (delegate as UnifiedMrecCallback).onAdExpired()
    }

    /**
     * Impressions are not forwarded, so onAdLoaded is the only place revenue is reported for this
     * banner role.
     */
    override fun onAdImpression(ad: BannerAdView) {
    }

    override fun onAdClicked(ad: BannerAdView) {
        (delegate as UnifiedMrecCallback).onAdClicked()
    }

    override fun onAdLoadFailed(ad: BannerAdView, error: BidMachineError) {
        val callback = delegate as UnifiedMrecCallback
        // The error is printed through the callback and then mapped to a load error by
        // BidMachineNetwork.
        BidMachineNetwork.printError(callback, error)
        callback.onAdLoadFailed(BidMachineNetwork.mapBidMachineError(error))
    }

    override fun onAdShowFailed(ad: BannerAdView, error: BidMachineError) {
        val callback = delegate as UnifiedMrecCallback
        BidMachineNetwork.printError(callback, error)
        callback.onAdShowFailed(ShowError.NetworkShowError.ErrorOnCallback(error.b, error.a))
    }

    override fun onAdLoaded(ad: BannerAdView) {
        // Revenue and load are reported with the same data built from the auction result, with
        // revenue first.
        val data: ImpressionLevelData = AuctionResultMapper.toImpressionLevelData(ad.auctionResult)
        val callback = delegate as UnifiedMrecCallback
        callback.onAdRevenueReceived(data)
        callback.onAdLoaded(ad, data)
    }

    override fun onAdLoaded(ad: Ad, auctionInfo: AuctionInfo) {
        // The auction info is delivered before the load event. The impression data is built
        // without an AdValue and with a false flag, unlike onRevenuePaid.
        val info = D_2.h(auctionInfo)
        val data: ImpressionLevelData = D_2.b(ad, null, false)
        val callback = delegate as UnifiedRewardedCallback
        callback.onAdditionalInfoLoaded(info)
        callback.onAdLoaded(data)
    }

    override fun onAdLoadFailed(
        auctionInfo: AuctionInfo?,
        cause: BidonError
    ) {
        val callback = delegate as UnifiedRewardedCallback
        // Auction info is forwarded only when it is present. The failure is always reported, after
        // being converted by D_2.c.
        if (auctionInfo != null) {
            callback.onAdditionalInfoLoaded(D_2.h(auctionInfo))
        }
        callback.onAdLoadFailed(D_2.c(cause))
    }

    override fun onAdShown(ad: Ad) {
        (delegate as UnifiedRewardedCallback).onAdShown()
    }

    override fun onAdShowFailed(cause: BidonError) {
        (delegate as UnifiedRewardedCallback)
            .onAdShowFailed(ShowError.NetworkShowError.ErrorOnCallback(cause.toString()))
    }

    override fun onAdClicked(ad: Ad) {
        (delegate as UnifiedRewardedCallback).onAdClicked()
    }

    override fun onAdClosed(ad: Ad) {
        (delegate as UnifiedRewardedCallback).onAdClosed()
    }

    override fun onAdExpired(ad: Ad) {
        (delegate as UnifiedRewardedCallback).onAdExpired()
    }

    override fun onRevenuePaid(ad: Ad, adValue: AdValue) {
        // Revenue data is built from the paid AdValue with the flag set to true.
        val data: ImpressionLevelData = D_2.b(ad, adValue, true)
        (delegate as UnifiedRewardedCallback).onAdRevenueReceived(data)
    }

    /**
     * The reward value is ignored, and being rewarded is reported as onAdFinished.
     */
    override fun onUserRewarded(ad: Ad, reward: Reward?) {
        (delegate as UnifiedRewardedCallback).onAdFinished()
    }

    companion object {
        // Gives "ecpm" to entries whose network is listed, drops capped ones
        // and leaves entries alone whose network name is shared by another id
        @JvmStatic
        @Throws(JSONException::class)
        fun applyEcpm(networkInfo: ArrayList<JSONObject>, ecpmList: HashSet<String>, ecpmMap: JSONObject) {
            if (ecpmList.isNotEmpty()) {
                val iterator = networkInfo.iterator()
                outer@ while (iterator.hasNext()) {
                    val next = iterator.next()
                    var key: String? = next.optString("status", null)
                    val displayName: String? = next.optString("name", null)
                    if (displayName != null && displayName.isNotEmpty()) {
                        key = displayName
                    }
                    if (key != null && key.isNotEmpty() && ecpmList.contains(key)) {
                        if (next.has("cap")) {
                            if (next.getBoolean("cap")) {
                                iterator.remove()
                                continue
                            }
                            next.put("ecpm", ecpmMap.getDouble(key))
                            continue
                        }
                        // optString returns "" for a missing id, so two entries without ids count
                        // as the same id and never block each other.
                        val id: String? = next.optString("id")
                        var name: String? = next.optString("status")
                        val name2: String? = next.optString("name", null)
                        if (name2 != null && name2.isNotEmpty()) {
                            name = name2
                        }
                        // This inner scan only reads the list, so the outer iterator stays valid.
                        // Entries removed earlier for their cap are no longer seen. For example,
                        // id 1 and id 2 both named x, with x listed and no cap, are both left
                        // without ecpm.
                        for (other in networkInfo) {
                            val otherId: String? = other.optString("id")
                            if (otherId != null && otherId == id) {
                                continue
                            }
                            var otherName: String? = other.optString("status")
                            val otherName2: String? = other.optString("name", null)
                            if (otherName2 != null && otherName2.isNotEmpty()) {
                                otherName = otherName2
                            }
                            if (otherName != null && otherName == name) {
                                continue@outer
                            }
                        }
                        next.put("ecpm", ecpmMap.getDouble(key))
                    }
                }
            }
        }

        @JvmStatic
        fun isWildcardChar(c: Int): Boolean {
            // Takes a character code as an Int, so a Char must be passed as its code.
            return 48 <= c && c <= 57 || c == 35 || c == 42
        }

        @JvmStatic
        fun matchInAppRule(target: String?, includes: List<String>, excludes: List<String>): Boolean? {
            // Prefix matching with includes checked first, so an include wins over an exclude.
            // With target app.ads.X, includes [app.ads] and excludes [app], the result is true. No
            // match at all gives null, and a null or empty target gives true.
            if (target != null && target.isNotEmpty()) {
                for (include in includes) {
                    if (target.startsWith(include)) {
                        return true
                    }
                }
                for (exclude in excludes) {
                    if (target.startsWith(exclude)) {
                        return false
                    }
                }
                return null
            }
            return true
        }

        @JvmStatic
        fun parseSizeBytes(str: String): Long? {
            // Suffixes are checked from longest to shortest, because GB, MB and KB all also end in
            // B. Units are powers of 1024, so 2MB gives 2097152.
            val trimmed = str.trim()
            try {
                if (trimmed.endsWith("GB")) {
                    return trimmed.substring(0, trimmed.length - 2).toLong() * 1024 * 1024 * 1024
                }
                if (trimmed.endsWith("MB")) {
                    return trimmed.substring(0, trimmed.length - 2).toLong() * 1024 * 1024
                }
                if (trimmed.endsWith("KB")) {
                    return trimmed.substring(0, trimmed.length - 2).toLong() * 1024
                }
                if (trimmed.endsWith("B")) {
                    return trimmed.substring(0, trimmed.length - 1).toLong()
                }
            } catch (_: NumberFormatException) {}
            return null
        }

        @JvmStatic
        fun parseDurationMillis(str: String): Double? {
            val trimmed = str.trim()
            try {
                // A bare 0 is accepted without a unit. Any other number needs a suffix, so "5"
                // returns null.
                if (trimmed == "0") {
                    return 0.0
                }
                // ms, ns and us are checked before s, since they all end in s. Otherwise "10ms"
                // would be cut to "10m" and fail. For example, "1500us" gives 1.5 and "2s" gives
                // 2000.0.
                if (trimmed.endsWith("ms")) {
                    return trimmed.substring(0, trimmed.length - 2).toDouble()
                }
                if (trimmed.endsWith("ns")) {
                    return trimmed.substring(0, trimmed.length - 2).toDouble() / 1_000_000
                }
                if (trimmed.endsWith("us")) {
                    return trimmed.substring(0, trimmed.length - 2).toDouble() / 1000
                }
                if (trimmed.endsWith("s")) {
                    return trimmed.substring(0, trimmed.length - 1).toDouble() * 1000
                }
            } catch (_: NumberFormatException) {}
            return null
        }
    }
}
