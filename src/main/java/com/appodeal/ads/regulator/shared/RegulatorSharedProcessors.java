/*
 * Holds one processor from ServiceFactory(7), built on the first getValue and reused after that.
 */
package com.appodeal.ads.regulator.shared;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.appodeal.ads.network.httpclients.ServiceFactory;

public abstract class RegulatorSharedProcessors {
    public static final Lazy processor = LazyKt.lazy(new ServiceFactory(7));
}
