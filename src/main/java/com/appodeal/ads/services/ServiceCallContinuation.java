/*
 * Holds the suspended state of AppodealServices.trackEvent, with two key strings and a value map
 * kept across the suspension.
 */
package com.appodeal.ads.services;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceCallContinuation extends ContinuationImpl {
    public final AppodealServices services;
    public AppodealServices store;
    public Object result;
    public String firstKey;
    public String secondKey;
    public Map values;
    public int label;

    public ServiceCallContinuation(AppodealServices appodealServices, Continuation completion) {
        super(completion);
        this.services = appodealServices;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label flags this frame as resumed, so trackEvent picks up its saved
        // state.
        this.label |= Integer.MIN_VALUE;
        // Whatever trackEvent returns, the marker or a value, goes up unwrapped.
        return this.services.trackEvent(null, null, null, this);
    }
}
