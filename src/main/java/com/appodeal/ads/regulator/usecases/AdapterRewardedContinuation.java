/*
 * Holds the suspended state of MintegralRewardedAdapter.executeRegulatorUseCase so that call can
 * resume where it stopped.
 */
package com.appodeal.ads.regulator.usecases;

import D6.k_2;

import com.appodeal.ads.adapters.mintegral.rewarded.MintegralRewardedAdapter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AdapterRewardedContinuation extends ContinuationImpl {
    public final MintegralRewardedAdapter adapter;
    public Object result;
    public int label;

    public AdapterRewardedContinuation(MintegralRewardedAdapter mintegralRewardedAdapter, Continuation completion) {
        super(completion);
        this.adapter = mintegralRewardedAdapter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label marks this frame as a resumption, so the callee continues from the
        // state saved here rather than starting a new call.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.adapter.executeRegulatorUseCase(null, false, null, null, this);
        // A renewed suspension returns the marker as is, and a completed outcome is wrapped in
        // k_2.
        return outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? outcome : new k_2(outcome);
    }
}
