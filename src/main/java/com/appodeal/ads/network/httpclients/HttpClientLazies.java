/*
 * Three shared lazy ProcessingState values from ServiceFactory ids 0, 1 and 2, for JSON,
 * plain-text and protobuf content types.
 */
package com.appodeal.ads.network.httpclients;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class HttpClientLazies {
    public static final Lazy jsonClientLazy = LazyKt.lazy(new ServiceFactory(0));
    public static final Lazy plainTextClientLazy = LazyKt.lazy(new ServiceFactory(1));
    public static final Lazy protobufClientLazy = LazyKt.lazy(new ServiceFactory(2));
}
