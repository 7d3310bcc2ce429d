/*
 * Holds one process-wide lazy value, built by ComponentFactory 20 the first time it is read.
 */
package com.appodeal.ads.bidon;

import app.mraid.ComponentFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class BidonLazyHolder {
    public static final Lazy bidonHelper = LazyKt.lazy(new ComponentFactory(20));
}
