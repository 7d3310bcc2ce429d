/*
 * Serves as one pre-draw listener for three kinds of target. Kind 0 and any kind above 1 return
 * the target's own answer. Kind 1 clears the tracker's l flag, calls b with its b and d fields,
 * and returns true so the draw goes ahead.
 */
package app.tasks;

import android.view.ViewTreeObserver;

import com.appodeal.ads.utils.ViewVisibilityTracker;
import com.vungle.ads.internal.f1_2;

import org.bidon.sdk.utils.visibilitytracker.VisibilityTracker;

public final class PreDrawDispatcher implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    public final Object target;

    public PreDrawDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final boolean onPreDraw() {
        switch (this.kind) {
            case 0:
                return f1_2.a((f1_2) this.target);
            case 1:
                ViewVisibilityTracker tracker = (ViewVisibilityTracker) this.target;
                tracker.l = false;
                tracker.b(tracker.b, tracker.d);
                return true;
            default:
                return VisibilityTracker.a((VisibilityTracker) this.target);
        }
    }
}
