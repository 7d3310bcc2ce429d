/*
 * Holds one process-wide lazy value, created once by ComponentFactory 21 on first read.
 */
package com.appodeal.ads.context;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.mraid.ComponentFactory;

public abstract class ContextLazyHolder {
    public static final Lazy contextHelper = LazyKt.lazy(new ComponentFactory(21));
}
