package com.appodeal.ads.services;

import D6.m_2;

import com.appodeal.ads.network.httpclients.ServiceFactory;

public abstract class ServicesProcessors {
    /**
     * Single shared holder, created when this class is initialized.
     */
    public static final m_2 processor = Q8.d_2.R(new ServiceFactory(12));
}
