package com.appodeal.ads.services.ua;

import M.v_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for collector.emit. Its return value, including the suspension marker, goes back
 * unwrapped.
 */
public final class EmitContinuation extends ContinuationImpl {
    public final v_2 collector;
    public Object result;
    public int label;

    public EmitContinuation(v_2 v, Continuation continuation) {
        super(continuation);
        this.collector = v;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
