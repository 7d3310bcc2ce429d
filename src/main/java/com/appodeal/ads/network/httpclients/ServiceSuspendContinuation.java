/*
 * Holds the suspended state of NetworkService.load; when resumed, it stores the result and calls
 * load again with itself, so the call can carry on.
 */
package com.appodeal.ads.network.httpclients;

import D6.k_2;

import app.service.NetworkService;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceSuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final NetworkService owner;

    public ServiceSuspendContinuation(NetworkService owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the continuation as being resumed
        label |= Integer.MIN_VALUE;
        // Only the continuation carries information; the first argument is null.
        Object outcome = owner.load(null, this);
        // A suspension marker goes back unchanged so the caller suspends too; any other outcome is
        // wrapped in a new k_2.
        if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return outcome;
        }
        return new k_2(outcome);
    }
}
