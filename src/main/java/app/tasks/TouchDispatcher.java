/*
 * Routes one view's touch events to one of three static handlers chosen by kind. It passes the
 * target, view and event, and returns the handler's result, which tells Android whether the touch
 * was consumed; any kind above 1 uses the last handler.
 */
package app.tasks;

import android.view.MotionEvent;
import android.view.View;

import com.unity3d.ads.adplayer.AndroidWebViewContainer;
import com.vungle.ads.internal.r1_2;
import com.vungle.ads.internal.ui.view.k_2;

public final class TouchDispatcher implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TouchDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return switch (kind) {
            case 0 -> r1_2.a((r1_2) this.target, v, event);
            case 1 -> k_2.a((k_2) this.target, v, event);
            default -> AndroidWebViewContainer.a((AndroidWebViewContainer) this.target, v, event);
        };
    }
}
