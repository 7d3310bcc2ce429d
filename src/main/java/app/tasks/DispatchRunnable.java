/*
 * Packs many unrelated deferred actions into one Runnable. The constructor stores a target object
 * and an integer kind, and run switches on the kind, casts the target to the type that branch
 * expects and does a single action on it. The branches share no state beyond that target. The
 * caller must pair each kind with a target of the matching type, or the cast in run fails. Most
 * branches only forward to another method; a few do the work inline, such as re-initialising a
 * bandwidth estimate after a network change, delivering a pending player message, counting down
 * codec work and sending process-level pause and stop events.
 */
package app.tasks;

import analytics.AnalyticsDispatcher;
import analytics.EventInvoker;

import android.content.Context;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.Y_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import audio.AudioServices;
import audio.DeferredTask;

import bandwidth.BandwidthTracker;
import bandwidth.MeterListener;
import bandwidth.WeightedSamples;

import codec.CodecCallback;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.communicator.CommunicatorMessageImpl;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.vungle.ads.internal.w2;

import common.LogUtil;
import common.NetworkTypeNotifier;
import common.ThreadPoster;

import holder.ObjectHolder;

import io.bidmachine.nativead.view.VideoPlayerActivity;
import io.sentry.util.m_2;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeoutException;

import jobs.PendingJob;

import kotlin.jvm.functions.Function0;

import logging.ErrorReporter;

import network.RequestCall;
import network.RequestFailure;

import pages.PageController;

import playback.PlaybackConfig;

import player.NoisyAudioReceiver;
import player.PendingMessage;
import player.PlaybackEngine;
import player.PlaybackFailureException;
import player.PlayerCore;

import shared.ValueHolder;

import sink.OutputSink;
import sink.SinkRenderer;

import widgets.PieView;
import widgets.Refresher;
import widgets.StateController;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch of run: values 0 to 28 have their own cases, and any other value falls to
     * the default branch.
     */
    public final int kind;
    /**
     * Cast in run to the type the chosen kind expects, so a mismatched pair fails with
     * ClassCastException only when run executes, not at construction.
     */
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind to 6, the message-delivery branch; the navigator argument is not kept.
     */
    public DispatchRunnable(PlaybackEngine navigator, PendingMessage message) {
        this.kind = 6;
        this.target = message;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                w2.a((w2) this.target);
                return;
            case 1:
                NetworkTypeNotifier notifier = (NetworkTypeNotifier) this.target;
                // The listener is reached through a reference whose get can return null; when it
                // does, the branch exits without touching any tracker.
                MeterListener listener = (MeterListener) notifier.listenerRef.get();
                if (listener == null) {
                    return;
                }
                int networkType = notifier.monitor.getNetworkType();
                BandwidthTracker tracker = listener.meter;
                // Every read and write of the tracker's fields below happens under its monitor, so
                // the type, estimate, counters and samples change together.
                synchronized (tracker) {
                    int previousType = tracker.networkType;
                    // Skips the update when a type is already recorded and reset-on-change is off,
                    // or when the type is unchanged and a country code is known; for example, a
                    // previous type of 4 with the reset flag false stops here whatever the new
                    // type is.
                    if (previousType != 0 && !tracker.resetOnNetworkChange || (previousType == networkType && tracker.countryCode != null)) {
                        break;
                    }
                    tracker.networkType = networkType;
                    // The new type is stored first, so types 0, 1 and 8 end the branch with only
                    // that field changed and the current estimate kept.
                    if (networkType == 1 || networkType == 0 || networkType == 8) {
                        break;
                    }
                    // The country code is resolved only while it is null, so once set it is reused
                    // on later network changes.
                    if (tracker.countryCode == null) {
                        String country;
                        Context context = tracker.context;
                        TelephonyManager telephonyManager;
                        // Uses the telephony network country when a context, a telephony service
                        // and a non-empty ISO string are all present; otherwise it falls back to
                        // the default locale's country, and both paths pass the value through
                        // m_2.p.
                        if ((context == null) || (telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)) == null || TextUtils.isEmpty(country = telephonyManager.getNetworkCountryIso())) {
                            country = m_2.p(Locale.getDefault().getCountry());
                        } else {
                            country = m_2.p(country);
                        }
                        tracker.countryCode = country;
                    }
                    // The estimate for the new type replaces the old one before the report, so
                    // reportSample receives the new value.
                    tracker.bitrateEstimate = tracker.initialEstimate(networkType);

                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // Time since the current sample began counts only while streams are open:
                    // start 1000 and now 1500 with one stream gives 500, while a streamCount of 0
                    // reports 0.
                    int sampleElapsed = tracker.streamCount > 0 ? (int) (elapsedRealtime - tracker.sampleStartTimeMs) : 0;
                    tracker.reportSample(sampleElapsed, tracker.sampleBytes, tracker.bitrateEstimate);

                    // Restarts sampling at the current time and zeroes the byte and time totals,
                    // so later measurements are not mixed with those from the previous network.
                    tracker.sampleStartTimeMs = elapsedRealtime;
                    tracker.sampleBytes = 0L;
                    tracker.totalBytes = 0L;
                    tracker.totalElapsedMs = 0L;

                    // Empties the weighted samples and resets their sort order to -1 and their
                    // index and total weight to 0.
                    WeightedSamples samples = tracker.percentile;
                    samples.samples.clear();
                    samples.sortOrder = (-1);
                    samples.nextIndex = (0);
                    samples.totalWeight = (0);
                    return;
                }
            case 2:
                com.vungle.ads.internal.load.g_2.h((com.vungle.ads.internal.load.g_2) this.target);
                return;
            case 3:
                ObjectHolder receiverHolder = (ObjectHolder) this.target;
                ((Context) receiverHolder.second).unregisterReceiver((NoisyAudioReceiver) receiverHolder.third);
                return;
            case 4:
                NoisyAudioReceiver receiver = (NoisyAudioReceiver) this.target;
                // Acts only while the receiver's registration is active, so a broadcast handled
                // after deactivation leaves the player state alone.
                if (receiver.registration.active) {
                    receiver.listener.player.setPlayState(3, false);
                }
                return;
            case 5:
                PlayerCore playerCore = (PlayerCore) this.target;
                ValueHolder sessionState = playerCore.audioSessionState;
                // The new session id is stored in the holder before posting, and the same id is
                // also passed to the kind-4 DeferredTask sent through the holder's poster.
                sessionState.value = Integer.valueOf(AudioServices.audioManager(playerCore.context).generateAudioSessionId());
                ThreadPoster poster = (ThreadPoster) sessionState.poster;
                Integer sessionId = (Integer) sessionState.value;
                poster.post(new DeferredTask(4, sessionState, sessionId));
                return;
            case 6:
                try {
                    PendingMessage pendingMessage = (PendingMessage) this.target;
                    // Waits until the sender has released the message before delivering it.
                    synchronized (pendingMessage) {}
                    try {
                        // The finally block marks the message processed even when the handler
                        // throws, so anyone waiting on it is released; that mark happens before
                        // the catch below logs.
                        pendingMessage.target.handleMessage(pendingMessage.type, pendingMessage.payload);
                    } finally {
                        pendingMessage.markAsProcessed(true);
                    }
                    return;
                } catch (PlaybackFailureException failure) {
                    LogUtil.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", failure);
                    throw new RuntimeException(failure);
                }
            case 7:
                AnalyticsDispatcher dispatcher = (AnalyticsDispatcher) this.target;
                // Sends event 1028 with an EventInvoker of kind 29, stamped with the current event
                // time, and only then releases the listener set, so listeners still receive this
                // last event.
                dispatcher.sendEvent(dispatcher.currentEventTime(), 1028, new EventInvoker(29));
                dispatcher.listeners.release();
                return;
            case 8:
                ((RequestCall) this.target).finish(true, null, new RequestFailure(new TimeoutException("NetworkRequest timeout reached")));
                return;
            case 9:
                com.vungle.ads.internal.omsdk.c_2.a((com.vungle.ads.internal.omsdk.c_2) this.target);
                return;
            case 10:
                OutputSink outputSink = (OutputSink) this.target;
                // Below 300000 nothing changes. At or above it, the owning renderer is flagged as
                // timed out and the idle duration restarts from 0, so each crossing of the
                // threshold sets the flag once.
                if (outputSink.idleDuration >= 300000L) {
                    ((SinkRenderer) outputSink.listener.owner).timedOut = true;
                    outputSink.idleDuration = (0L);
                    return;
                }
                return;
            case 11:
                ((StateController) this.target).update(false);
                return;
            case 12:
                Refresher refresher = (Refresher) this.target;
                refresher.refresh();
                return;
            case 13:
                ((PieView) this.target).invalidate();
                return;
            case 14:
                com.vungle.ads.internal.session.b_2.b((com.vungle.ads.internal.session.b_2) this.target);
                return;
            case 15:
                ((PageController) this.target).handleTimeout();
                return;
            case 16:
                com.vungle.ads.internal.ui.z_2.a(true, (com.vungle.ads.internal.ui.z_2) this.target);
                return;
            case 17:
                com.vungle.ads.internal.ui.view.g_2.a((com.vungle.ads.internal.ui.view.g_2) this.target);
                return;
            case 18:
                com.vungle.ads.internal.util.y_2.b((Function0) this.target);
                return;
            case 19:
                CodecCallback codecCallback = (CodecCallback) this.target;
                // The lock covers both the shut-down check and the count, so after shutdown the
                // decrement is skipped.
                synchronized (codecCallback.lock) {
                    if (!codecCallback.shutDown) {
                        // Each run uses up one pending unit: 1 drops to 0 and calls finishPending,
                        // while 0 drops to -1 and records an IllegalStateException as the pending
                        // error; results above 0 do nothing more.
                        long remaining = codecCallback.pendingCount -= 1L;
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                IllegalStateException illegalStateException = new IllegalStateException();
                                // Taking the same lock again succeeds because Java monitors are
                                // reentrant.
                                synchronized (codecCallback.lock) {
                                    codecCallback.pendingError = illegalStateException;
                                }
                            } else {
                                codecCallback.finishPending();
                            }
                        }
                    }
                }
                return;
            case 20:
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) this.target;
                PlaybackConfig playbackConfig = VideoPlayerActivity.d;
                try {
                    // A failure while clearing the keep-screen-on flag is reported and not
                    // rethrown.
                    videoPlayerActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } catch (Exception windowError) {
                    ErrorReporter.report(windowError);
                }
                return;
            case 21:
                Y_2.a(View.INVISIBLE, (ArrayList) this.target);
                return;
            case 22:
                Fragment.a((Fragment) this.target);
                return;
            case 23:
                ProcessLifecycleOwner processLifecycleOwner = (ProcessLifecycleOwner) this.target;
                LifecycleRegistry registry = processLifecycleOwner.registry;
                // ON_PAUSE is sent only when resumedCounter is 0, and that also sets pauseSent.
                if ((processLifecycleOwner.resumedCounter == 0)) {
                    processLifecycleOwner.pauseSent = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);

                }
                // ON_STOP needs startedCounter at 0 and pauseSent set, which the pause branch above does.
                if (((processLifecycleOwner.startedCounter == 0) && processLifecycleOwner.pauseSent)) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    processLifecycleOwner.stopSent = true;
                }
                return;
            case 24:
                PendingJob pendingJob = (PendingJob) this.target;
                // Any Throwable from the job is reported and swallowed, so a failing job does not
                // propagate out of run.
                try {
                    pendingJob.execute();
                    return;
                } catch (Throwable jobError) {
                    ErrorReporter.report(jobError);
                    return;
                }
            case 25:
                AppLovinFullscreenActivity.d((AppLovinFullscreenActivity) this.target);
                return;
            case 26:
                MessagingServiceImpl.d((CommunicatorMessageImpl) this.target);
                return;
            case 27:
                com.applovin.impl.sdk.b_2.a((com.applovin.impl.sdk.b_2) this.target);
                return;
            case 28:
                com.applovin.impl.sdk.g_2.a((com.applovin.impl.sdk.g_2) this.target);
                return;
            default:
                // Every kind outside 0 to 28 lands here, so for any such value the target must be
                // of this type.
                com.applovin.impl.sdk.network.b_2.d((com.applovin.impl.sdk.network.b_2) this.target);
                return;
        }
    }
}
