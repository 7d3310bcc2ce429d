/*
 * Holds the suspended state of ServiceInitializer.initialize_0E7RQCE, including the Service being
 * handled, so that call can resume where it stopped.
 */
package com.appodeal.ads.services;

import D6.k_2;

import com.appodeal.ads.modules.common.internal.service.Service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceInitializeContinuation extends ContinuationImpl {
    public final ServiceInitializer initializer;
    public Service service;
    public Object result;
    public int label;

    public ServiceInitializeContinuation(ServiceInitializer serviceInitializer, Continuation continuation) {
        super(continuation);
        this.initializer = serviceInitializer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this frame as resumed, so initialize_0E7RQCE
        // continues from it rather than starting over.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.initializer.initialize_0E7RQCE(null, null, this);
        // A further suspension passes the marker up unchanged, and a finished outcome is wrapped
        // in k_2.
        return outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? outcome : new k_2(outcome);
    }
}
