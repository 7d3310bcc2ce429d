/*
 * Lets one Runnable type stand for many different deferred calls by packing a small dispatch code
 * with two untyped references. The constructor stores kind, target and arg, and run() later
 * switches on kind, casts target and arg to the types that branch expects, and acts on them. Most
 * branches just forward both values to a static helper. A few carry their own logic: unrendering a
 * view ad, showing an ad and reporting failure, deciding whether to load or skip a waterfall ad
 * unit, pushing video size and analytics events, and swapping a video surface. Codes 0 through 28
 * each have a branch, and any other value runs the final session branch.
 */
package com.applovin.adview

import activity.BackInvokerOwner
import activity.BackPressedDispatcher

import analytics.AnalyticsEventAction

import android.animation.Animator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.text.TextUtils
import android.view.Surface
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import banner.BannerCallbacks

import app.bridge.UnifiedAdapter

import callbacks.CallbackHolder

import com.applovin.impl.r2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.appodeal.ads.AdObject
import com.appodeal.ads.DisplayedObject
import com.appodeal.ads.LoadingErrorCallbackHolder
import com.appodeal.ads.TestActivity
import com.appodeal.ads.ViewAdRenderer
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.s_2
import com.appodeal.ads.utils.Log
import com.mbridge.msdk.config.component.wei.WeiCpt
import com.mbridge.msdk.setting.i_2
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.InitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.core.properties.SdkProperties

import display.SurfaceTextureHolder

import errors.AdError

import io.bidmachine.A0_2
import io.bidmachine.AdProcessCallback
import io.bidmachine.AdRequest
import io.bidmachine.SessionManager
import io.bidmachine.TrackEventType
import io.bidmachine.protobuf.RequestExtension
import io.bidmachine.protobuf.Waterfall

import loading.LoadingErrorCallback

import platform.PlatformInfo

import player.ComponentListener
import player.PlayerCounters
import player.VideoSizeChangedEvent

import render.VideoEventRelay

import source.PeriodKey

import util.BackgroundExecutor
import util.ThreadUtils

import video.VideoSizeInfo

import waterfall.CallbackShowRequest
import waterfall.InternalAd
import waterfall.InternalAdLoadListener
import waterfall.InternalAdTask
import waterfall.ShowRequest
import waterfall.ShowableAd
import waterfall.WaterfallLoader
import waterfall.WaterfallTask

// Runs one of several deferred actions, chosen by [kind], on the objects held in [target] and [arg].
class DeferredActionRunnable : Runnable {

    /**
     * Selects the branch in run(). Values 0 through 28 have their own branch, and every other
     * value, negatives included, runs the else branch.
     */
    @JvmField
    val kind: Int

    /**
     * Its real type depends on kind. Every branch casts it to a non-null type, so a null here
     * throws once run() executes.
     */
    @JvmField
    val target: Any?

    @JvmField
    val arg: Any?

    constructor(kind: Int, target: Any?, arg: Any?) {
        // This constructor takes kind first, while the four-argument one below takes it last, so a
        // caller must match the argument order to the constructor it picks.
        this.kind = kind; this.target = target; this.arg = arg
    }

    // The second argument is not kept.
    constructor(target: Any?, ignored: Any?, arg: Any?, kind: Int) {
        this.kind = kind; this.target = target; this.arg = arg
    }

    /**
     * Each branch casts target and arg to the types that kind expects, so a mismatched pair fails here
     * with a ClassCastException rather than at construction.
     */
    override fun run() {
        when (kind) {
            // In the plain delegating branches, target and arg are passed in that order. The
            // exceptions are 13, which passes arg first, and 11, whose target is a Bitmap array.
            0 -> AppLovinFullscreenActivity.e(target as AppLovinFullscreenActivity, arg as Long)
            1 -> AppLovinFullscreenActivity.f(target as AppLovinFullscreenActivity, arg as r2)
            2 -> com.applovin.impl.sdk.nativeAd.b_2.e(target as com.applovin.impl.sdk.nativeAd.b_2, arg as AppLovinNativeAdImpl)
            3 -> AppLovinAdapterAdViewListener.a(target as AppLovinAdapterAdViewListener, arg as AppLovinAd)
            4 -> {
                val context = target as Context
                val message = arg as String
                // reads TestActivity's static state before the toast is shown
                TestActivity.m
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
            // The callback is read from the holder when run() fires, not when this runnable is
            // built, so it is whichever callback the holder has at that moment.
            5 -> ((target as LoadingErrorCallbackHolder).callback as LoadingErrorCallback).onError(arg as LoadingError)
            6 -> {
                val renderer = target as ViewAdRenderer
                val adRequest = arg as s_2
                try {
                    // If get() returns null, no view is shown, so the branch only logs and does
                    // nothing else.
                    val view = renderer.currentView.get() as View?
                    if (view == null) {
                        Log.debug("ViewAdRenderer", "UnRender", "skip: no current ad view")
                    } else {
                        // A delayed callback still queued on the shared main handler is removed
                        // first, so it cannot run against a view being taken down. The field is
                        // then cleared so a later unrender does not try to remove it again.
                        if (renderer.pendingCallback != null) {
                            ViewAdRenderer.mainHandler.removeCallbacks(renderer.pendingCallback)
                            renderer.pendingCallback = null
                        }
                        // The hide listener fires before the view is hidden and detached. It fires
                        // only when the request has an ad object, that object has a displayed
                        // object, and that object has a hide listener.
                        val adObject: AdObject? = adRequest.w as com.appodeal.ads.r2?
                        if (adObject != null && adObject.displayedObject != null) {
                            val displayedObject = adObject.displayedObject as DisplayedObject
                            if (displayedObject.hideListener != null) displayedObject.hideListener.onHide()
                        }
                        view.visibility = View.GONE
                        if (renderer.animator != null && renderer.animator.get() != null) {
                            (renderer.animator.get() as Animator).cancel()
                        }
                        ViewAdRenderer.detachView(view, true, true)
                    }
                } catch (exception: Exception) {
                    // Any exception in the unrender steps is logged and swallowed, so the caller
                    // never sees it and the remaining steps of this branch are skipped.
                    Log.log(exception)
                }
            }
            7 -> com.mbridge.msdk.config.component.info.provider.subprovider.a_2.a(
                target as com.mbridge.msdk.config.component.info.provider.subprovider.a_2,
                arg as com.mbridge.msdk.config.component.info.provider.listener.a_2
            )
            8 -> com.mbridge.msdk.config.component.info.provider.subprovider.e_2.b(
                target as com.mbridge.msdk.config.component.info.provider.subprovider.e_2,
                arg as com.mbridge.msdk.config.component.info.provider.listener.a_2
            )
            9 -> com.mbridge.msdk.config.component.info.provider.subprovider.e_2.a(
                target as com.mbridge.msdk.config.component.info.provider.subprovider.e_2,
                arg as Context
            )
            10 -> WeiCpt.g(target as WeiCpt, arg as com.mbridge.msdk.config.component.wei.model.a_2)
            11 -> com.mbridge.msdk.config.dynamic.utils.image.b_2.b(target as Array<Bitmap>, arg as ImageView)
            12 -> com.mbridge.msdk.config.dynamic.utils.image.b_2.i(target as ImageView, arg as com.mbridge.msdk.video.dynview.shape.a_2)
            13 -> {
                val adapter = target as i_2
                val urlString = arg as String
                // The helper takes the URL string first and the adapter second, the reverse of the
                // target/arg order.
                i_2.a(urlString, adapter)
            }
            14 -> UnityAdsImplementation.c(target as IUnityAdsLoadListener, arg as String)
            15 -> BiddingBaseManager.a(target as BiddingBaseManager, arg as BiddingSignals)
            16 -> BiddingBaseManager.b(target as BiddingBaseManager, arg as String)
            17 -> ShowOperationState.b(target as ShowOperationState, arg as String)
            18 -> ShowOperationState.d(target as ShowOperationState, arg as UnityAds.UnityAdsShowCompletionState)
            19 -> SdkProperties.c(target as InitializationListener, arg as String)
            20 -> SdkProperties.b(target as IUnityAdsInitializationListener, arg as String)
            21 -> {
                val owner = target as BackInvokerOwner
                val dispatcher = arg as BackPressedDispatcher
                BackInvokerOwner.`_access$addObserverForBackInvoker`(owner, dispatcher)
            }
            22 -> {
                val showableAd = target as ShowableAd
                val showRequest = arg as ShowRequest
                try {
                    // The state is set before show() is called, so it keeps this value even when
                    // show() throws; the catch block does not reset it.
                    showableAd.state = 4
                    showableAd.show(showRequest)
                } catch (t: Throwable) {
                    // A show failure becomes an AdError passed to the request's process callback.
                    // This requires the request to be a CallbackShowRequest whose holder carries
                    // an AdProcessCallback, or the cast throws inside the catch.
                    ThreadUtils.logThrowable(t)
                    val fError = AdError.fromException("Exception showing InternalAd object", t)
                    (((showRequest as CallbackShowRequest).callbackHolder as CallbackHolder).callback as AdProcessCallback)
                        .processShowFail(fError)
                }
            }
            23 -> {
                val auction = target as WaterfallLoader
                val adUnit = arg as Waterfall.Configuration.AdUnit
                val store = auction.adStore
                val adType = auction.adsFormat
                var bestAdUnitAdObject: InternalAd? = null
                val lock = store.lock
                // newest stored ad of this format that can still be used
                synchronized(lock) {
                    // Walking from size - 1 down to 0 makes the first match the newest ad. With an
                    // empty list, the loop body never runs and the load path below is taken.
                    for (index in store.ads.size - 1 downTo 0) {
                        val adObject2 = store.ads[index] as InternalAd
                        if (adObject2.adsFormat == adType && !store.isUnavailable(adObject2)) {
                            bestAdUnitAdObject = adObject2
                            break
                        }
                    }
                }

                // The rest of the waterfall is skipped only when all three conditions hold: a
                // usable ad exists, this unit's price is not above that ad's price, and the store
                // already has at least maxLoadedAds ads of this format. For example, a stored
                // price of 2.0, a unit price of 1.5, a count of 3 and a max of 3 means skip, while
                // a unit price of 2.5 means load.
                if (bestAdUnitAdObject != null &&
                    adUnit.price <= bestAdUnitAdObject!!.adUnit.price &&
                    auction.adStore.countFor(auction.adsFormat) >= auction.maxLoadedAds
                ) {
                    // The current unit and every pending unit are reported as skipped before
                    // complete(), so the result covers all remaining units.
                    ThreadUtils.post(auction.handler, WaterfallTask(auction, 2))
                    auction.reportResult(adUnit, Waterfall.Result.AdUnit.Status.STATUS_SKIPPED, null)
                    val iterator = auction.pendingAdUnits.iterator()
                    while (iterator.hasNext()) {
                        val skippedAdUnit = iterator.next() as Waterfall.Configuration.AdUnit
                        auction.reportResult(skippedAdUnit, Waterfall.Result.AdUnit.Status.STATUS_SKIPPED, null)
                    }

                    auction.complete()
                } else {
                    try {
                        // The factory may return null. That case and any throw both report this
                        // unit as skipped with an error and move on through loadNext(null).
                        val adObject = auction.adFactory.create(auction.request, auction.params, auction.adsFormat, adUnit, UnifiedAdapter(auction, 9))
                        if (adObject == null) {
                            ThreadUtils.post(auction.handler, WaterfallTask(auction, 3))
                            auction.reportResult(adUnit, Waterfall.Result.AdUnit.Status.STATUS_SKIPPED, AdError.fromMessage("Can't create InternalAd"))
                            auction.loadNext(null)
                        } else {
                            // TextUtils.isEmpty is true for both null and "", so the two extras
                            // are added only when a non-empty id is set.
                            if (!TextUtils.isEmpty(auction.gamWaterfallId)) {
                                adObject.extras["gam_waterfall_id"] = auction.gamWaterfallId
                                adObject.extras["gam_ad_unit_id"] = adUnit.adUnitId
                            }

                            val activity = auction.context
                            val listener = InternalAdLoadListener(auction)
                            // The task goes to the ad's own handler and the load itself runs on
                            // the background executor, so this branch returns before loading
                            // finishes. The listener built from auction is handed to that
                            // background task.
                            ThreadUtils.post(adObject.handler, InternalAdTask(adObject, 0))
                            val applicationContext = activity.applicationContext
                            BackgroundExecutor.execute(com.applovin.impl.sdk.B_2(adObject, applicationContext, listener, 14))
                            // The load start is tracked right after the work is scheduled, not
                            // when the background load actually begins.
                            auction.trackEvent(TrackEventType.AdUnitLoadStart, adObject.adUnit, adObject, null)
                        }
                    } catch (throwable: Throwable) {
                        ThreadUtils.logThrowable(throwable)
                        auction.reportResult(adUnit, Waterfall.Result.AdUnit.Status.STATUS_SKIPPED, AdError.fromException("Exception loading InternalAd object", throwable))
                        auction.loadNext(null)
                    }
                }
            }
            24 -> {
                // only reads the banner listener
                ((target as com.appodeal.ads.adapters.bidmachine.banner.SharedListener).secondary as BannerCallbacks).listener
            }
            25 -> {
                val relay = target as VideoEventRelay
                val videoSize = arg as VideoSizeInfo
                val componentListener = relay.componentListener
                // reads PlatformInfo's static state
                PlatformInfo.sdkInt
                // The size is stored on the player before event 25 is sent, so listeners that read
                // player.videoSize see the new value.
                val player = componentListener.player
                player.videoSize = videoSize
                player.listeners.sendEvent(25, VideoSizeChangedEvent(videoSize))
            }
            26 -> {
                val relay = target as VideoEventRelay
                val counters = arg as PlayerCounters
                synchronized(counters) { }
                val componentListener = relay.componentListener
                // reads PlatformInfo's static state
                PlatformInfo.sdkInt
                val analytics = componentListener.player.analyticsCollector
                // The event time comes from whichever period the analytics tracker holds as
                // current when this branch runs.
                val eventTime = analytics.createEventTime(analytics.periodTracker.currentPeriod as PeriodKey)
                analytics.reportEvent(eventTime, 1020, AnalyticsEventAction(eventTime, counters, 13))
            }
            27 -> {
                val holder = target as SurfaceTextureHolder
                val surfaceTexture = arg as SurfaceTexture
                // The old texture and surface are read before the fields are replaced. They are
                // released only after every listener's player has switched to the new surface, so
                // no player is still pointed at a released surface during the swap. When either
                // old value is null, ?. skips its release.
                val oldTexture = holder.surfaceTexture
                val oldSurface = holder.surface
                val surface = Surface(surfaceTexture)
                holder.surfaceTexture = surfaceTexture
                holder.surface = surface
                for (listener in holder.listeners) {
                    (listener as ComponentListener).player.setVideoSurface(surface)
                }
                oldTexture?.release()
                oldSurface?.release()
            }
            28 -> AdRequest.b(target as A0_2, arg as RequestExtension.Builder)
            else -> SessionManager.a(target as SessionManager, arg as Context)
        }
    }
}
