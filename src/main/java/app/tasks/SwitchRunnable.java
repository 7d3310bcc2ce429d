/*
 * Runs one of fourteen numbered parameterless actions, or a default for any higher number, chosen
 * by the number given at construction. That number is the only state, and every action works
 * through static members of other classes. Kinds 1 and 6 do nothing, and the EventSource
 * constructor always picks 6.
 */
package app.tasks;

import android.os.Process;

import com.applovin.impl.t7_2;
import com.appodeal.ads.TestActivity;
import com.appodeal.ads.TestActivityHolder;
import com.appodeal.ads.Y_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.vungle.ads.internal.AnalyticsClient;

import events.EventSource;

import io.bidmachine.AdRequest;
import io.bidmachine.SessionManager;
import io.sentry.android.ndk.SentryNdk;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SwitchRunnable implements Runnable {
    public final int actionId;

    public SwitchRunnable(int actionId) {
        int reducedAction = actionId;
        this.actionId = reducedAction;
    }

    private final void noOp() {}

    private final void emptyStep() {}

    @Override
    public final void run() {
        switch (this.actionId) {
            case 0:
                AnalyticsClient.a();
                return;
            case 1:
                return;
            case 2:
                t7_2.c();
                return;
            case 3:
                // The activity is read from a static holder, and f is called on it before c.
                TestActivity testActivity = TestActivityHolder.activity;
                testActivity.f();
                testActivity.c();
                return;
            case 4:
                Y_2.f.set(false);
                return;
            case 5:
                // Runs every queued callback, then empties the queue unless it changed meanwhile.
                MutableStateFlow listenersState = com.appodeal.ads.adapters.bidon.PendingCallbacks.a;
                while (true) {
                    Object currentListeners = listenersState.getValue();
                    Iterator iterator = ((List) currentListeners).iterator();
                    while (iterator.hasNext()) {
                        ((Function0) iterator.next()).invoke();
                    }
                    // If another thread changed the list after it was read, the compare fails; the
                    // loop then reads the new list and invokes every callback in it again, so a
                    // callback can run more than once.
                    if (listenersState.compareAndSet(currentListeners, CollectionsKt.emptyList())) {
                        return;
                    }
                }
            case 6:
                return;
            case 7:
                AdRequest.j();
                return;
            case 8:
                AdRequest.e();
                return;
            case 9:
                try {
                    // Any Throwable, whether from getting the manager or from resuming it, is
                    // ignored; case 10 treats pausing the same way.
                    SessionManager.get().resume();
                } catch (Throwable ignored) {
                }
                return;
            case 10:
                try {
                    SessionManager.get().pause();
                } catch (Throwable ignored2) {
                }
                return;
            case 11:
                // Records the calling thread's kernel id, so the stored value is the main thread's
                // only when this runs on the main thread.
                io.sentry.android.core.internal.util.AndroidThreadChecker.mainThreadSystemId = Process.myTid();
                return;
            case 12:
                SentryNdk.a();
                return;
            case 13:
                int jobId = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            default:
                com.mbridge.msdk.config.component.common.util.d_2.d();
                return;
        }
    }

    /**
     * The source is not stored; this constructor always selects action 6, which does nothing.
     */
    public SwitchRunnable(EventSource source) {
        this.actionId = 6;
    }
}
