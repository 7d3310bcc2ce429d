package com.appodeal.ads.services;

import J6.c_2;

import java.util.Map;

/**
 * Resume frame for trackEvent. store, firstKey, secondKey and values keep its locals between
 * suspensions.
 */
public final class ServiceCallContinuation extends c_2 {
    public final AppodealServices services;
    public AppodealServices store;
    public Object result;
    public String firstKey;
    public String secondKey;
    public Map values;
    public int label;

    public ServiceCallContinuation(AppodealServices appodealServices, c_2 completion) {
        super(completion);
        this.services = appodealServices;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The callee's return value, including the suspension marker, is returned without
        // wrapping.
        return this.services.trackEvent(null, null, null, this);
    }
}
