package com.appodeal.ads;

import android.animation.Animator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import java.lang.ref.WeakReference;

/** Renders an ad view; h holds the current view, m its show/hide animation, n a callback pending on r. */
public class ViewAdRenderer {
    public static final Handler r = new Handler(Looper.getMainLooper());
    public WeakReference<View> h = new WeakReference<>(null);
    public WeakReference<Animator> m;
    public Runnable n;

    /** Clears the view's animation when asked, and takes it out of its parent when asked. */
    public static void y(View view, boolean detach, boolean clearAnimation) {
        if (clearAnimation) view.clearAnimation();
        if (detach && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }
}
