package com.appodeal.ads.regulator.usecases;

import D6.k_2;

import I6.a_2;

import J6.c_2;

import X3.A;

/**
 * Resume frame for useCase.q. A finished outcome is wrapped in k_2. The suspension marker is
 * returned as is.
 */
public final class RegulatorUseCaseContinuation extends c_2 {
    public final A useCase;
    public Object result;
    public int label;

    public RegulatorUseCaseContinuation(A impl, c_2 completion) {
        super(completion);
        this.useCase = impl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label flags this frame as a resumption.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.useCase.q(null, this);
        return outcome == a_2.COROUTINE_SUSPENDED ? outcome : new k_2(outcome);
    }
}
