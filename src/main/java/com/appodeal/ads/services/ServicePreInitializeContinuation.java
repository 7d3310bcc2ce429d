package com.appodeal.ads.services;

import D6.k_2;

import I6.a_2;

import J6.c_2;

import com.appodeal.ads.modules.common.internal.service.Service;

import kotlin.coroutines.Continuation;

/**
 * Resume frame for preInitialize_0E7RQCE. service and result keep its state across suspension
 * points.
 */
public final class ServicePreInitializeContinuation extends c_2 {
    public final ServiceInitializer initializer;
    public Service service;
    public Object result;
    public int label;

    public ServicePreInitializeContinuation(ServiceInitializer serviceInitializer, Continuation continuation) {
        super(continuation);
        this.initializer = serviceInitializer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // On resumption the arguments are null. A finished outcome is wrapped in k_2, while the
        // suspension marker is returned unwrapped.
        Object outcome = this.initializer.preInitialize_0E7RQCE(null, null, this);
        return outcome == a_2.COROUTINE_SUSPENDED ? outcome : new k_2(outcome);
    }
}
