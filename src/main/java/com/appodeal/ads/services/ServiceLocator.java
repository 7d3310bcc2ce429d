/*
 * Holds three service instances from ServiceFactory. Each is built on its first getValue and then
 * cached.
 */
package com.appodeal.ads.services;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.appodeal.ads.network.httpclients.ServiceFactory;

public abstract class ServiceLocator {
    public static final Lazy appodealServices = LazyKt.lazy(new ServiceFactory(13));
    public static final Lazy secondaryService = LazyKt.lazy(new ServiceFactory(14));
    public static final Lazy tertiaryService = LazyKt.lazy(new ServiceFactory(15));
    /**
     * servicesLazy is the same Lazy object as tertiaryService, so both give out one shared
     * instance.
     */
    public static final Lazy servicesLazy = tertiaryService;
}
