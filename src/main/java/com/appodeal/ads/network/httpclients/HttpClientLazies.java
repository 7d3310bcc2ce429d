package com.appodeal.ads.network.httpclients;

import D6.m_2;

/**
 * Ids 0, 1 and 2 select the JSON, plain-text and protobuf ProcessingState setups in
 * ServiceFactory.
 */
public abstract class HttpClientLazies {
    public static final m_2 jsonClientLazy = Q8.d_2.R(new ServiceFactory(0));
    public static final m_2 plainTextClientLazy = Q8.d_2.R(new ServiceFactory(1));
    public static final m_2 protobufClientLazy = Q8.d_2.R(new ServiceFactory(2));
}
