package com.appodeal.ads;

import android.animation.Animator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import java.lang.ref.WeakReference;

/** Renders an ad view: its current view, that view's show/hide animation, and a callback pending on the main handler. */
public class ViewAdRenderer {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public WeakReference<View> currentView = new WeakReference<>(null);
    public WeakReference<Animator> animator;
    public Runnable pendingCallback;

    /** Clears the view's animation when asked, and takes it out of its parent when asked. */
    public static void detachView(View view, boolean detach, boolean clearAnimation) {
        if (clearAnimation) view.clearAnimation();
        if (detach && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }
}
