/*
 * Holds the suspended state of MintegralRewardedAdapter.executeNetworkUseCase so that call can
 * resume where it stopped.
 */
package com.appodeal.ads.networking.usecases;

import D6.k_2;

import com.appodeal.ads.adapters.mintegral.rewarded.MintegralRewardedAdapter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RewardedAdapterContinuation extends ContinuationImpl {
    public final MintegralRewardedAdapter adapter;
    public Object result;
    public MintegralRewardedAdapter savedAdapter;
    public int label;

    public RewardedAdapterContinuation(MintegralRewardedAdapter mintegralRewardedAdapter, Continuation completion) {
        super(completion);
        this.adapter = mintegralRewardedAdapter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this frame as being resumed, so the callee goes on
        // from this frame's saved state instead of starting over.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.adapter.executeNetworkUseCase(this);
        // If the callee suspends again, the marker is passed up unchanged so the caller waits. A
        // finished outcome is wrapped in k_2.
        return outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? outcome : new k_2(outcome);
    }
}
