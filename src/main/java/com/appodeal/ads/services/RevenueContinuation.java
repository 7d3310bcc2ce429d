/*
 * Holds the suspended state of AppodealServices.trackRevenue, including the RevenueInfo and a
 * services reference.
 */
package com.appodeal.ads.services;

import com.appodeal.ads.revenue.RevenueInfo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RevenueContinuation extends ContinuationImpl {
    public final AppodealServices services;
    public AppodealServices cachedManager;
    public Object result;
    public RevenueInfo revenueInfo;
    public int label;

    public RevenueContinuation(AppodealServices appodealServices, Continuation completion) {
        super(completion);
        this.services = appodealServices;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label flags a resumption, so trackRevenue continues from this frame's
        // saved state.
        this.label |= Integer.MIN_VALUE;
        // The return value, marker or result, goes up unwrapped.
        return this.services.trackRevenue(null, this);
    }
}
