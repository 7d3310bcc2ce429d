/*
 * Holds one process-wide lazy value, created once by ComponentFactory 22 on first read.
 */
package com.appodeal.ads.context;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.mraid.ComponentFactory;

public abstract class ContextLazyHolderTwo {
    public static final Lazy contextSecondaryHelper = LazyKt.lazy(new ComponentFactory(22));
}
