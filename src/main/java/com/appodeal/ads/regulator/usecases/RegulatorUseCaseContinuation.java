package com.appodeal.ads.regulator.usecases;

import D6.k_2;

import X3.RegulatorUseCase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for useCase.execute. A finished outcome is wrapped in k_2. The suspension marker is
 * returned as is.
 */
public final class RegulatorUseCaseContinuation extends ContinuationImpl {
    public final RegulatorUseCase useCase;
    public Object result;
    public int label;

    public RegulatorUseCaseContinuation(RegulatorUseCase impl, Continuation completion) {
        super(completion);
        this.useCase = impl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label flags this frame as a resumption.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.useCase.execute(null, this);
        return outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? outcome : new k_2(outcome);
    }
}
