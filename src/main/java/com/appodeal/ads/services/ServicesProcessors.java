/*
 * Holds one processor from ServiceFactory(12), built on the first getValue and reused after that.
 */
package com.appodeal.ads.services;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.appodeal.ads.network.httpclients.ServiceFactory;

public abstract class ServicesProcessors {
    public static final Lazy processor = LazyKt.lazy(new ServiceFactory(12));
}
