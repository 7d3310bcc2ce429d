package com.appodeal.ads.networking.usecases;

import D6.k_2;

import I6.a_2;

import J6.c_2;

import com.appodeal.ads.adapters.mintegral.rewarded.MintegralRewardedAdapter;

/**
 * Resume frame for executeNetworkUseCase. savedAdapter and result carry its state across
 * suspension points.
 */
public final class RewardedAdapterContinuation extends c_2 {
    public final MintegralRewardedAdapter adapter;
    public Object result;
    public MintegralRewardedAdapter savedAdapter;
    public int label;

    public RewardedAdapterContinuation(MintegralRewardedAdapter mintegralRewardedAdapter, c_2 completion) {
        super(completion);
        this.adapter = mintegralRewardedAdapter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this frame as being resumed rather than a fresh
        // call.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.adapter.executeNetworkUseCase(this);
        // The suspension marker passes through unwrapped. Any other outcome is wrapped in k_2.
        return outcome == a_2.COROUTINE_SUSPENDED ? outcome : new k_2(outcome);
    }
}
