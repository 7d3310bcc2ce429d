package com.appodeal.ads.services;

import D6.m_2;

import com.appodeal.ads.network.httpclients.ServiceFactory;

public abstract class ServiceLocator {
    /**
     * Three separate static holders, all created when this class is initialized.
     */
    public static final m_2 appodealServices = Q8.d_2.R(new ServiceFactory(13));
    public static final m_2 secondaryService = Q8.d_2.R(new ServiceFactory(14));
    public static final m_2 tertiaryService = Q8.d_2.R(new ServiceFactory(15));
    public static final m_2 servicesLazy = tertiaryService;
}
