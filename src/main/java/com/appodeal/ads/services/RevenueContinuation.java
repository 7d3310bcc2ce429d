package com.appodeal.ads.services;

import J6.c_2;

import com.appodeal.ads.revenue.RevenueInfo;

/**
 * Resume frame for trackRevenue. cachedManager and revenueInfo keep its locals between
 * suspensions.
 */
public final class RevenueContinuation extends c_2 {
    public final AppodealServices services;
    public AppodealServices cachedManager;
    public Object result;
    public RevenueInfo revenueInfo;
    public int label;

    public RevenueContinuation(AppodealServices appodealServices, c_2 completion) {
        super(completion);
        this.services = appodealServices;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The callee's return value, including the suspension marker, is returned without
        // wrapping.
        return this.services.trackRevenue(null, this);
    }
}
