/*
 * Holds one processor from ServiceFactory(4), built on the first getValue and reused by every
 * later read.
 */
package com.appodeal.ads.networking.processors;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.appodeal.ads.network.httpclients.ServiceFactory;

public abstract class NetworkProcessors {
    public static final Lazy processor = LazyKt.lazy(new ServiceFactory(4));
}
