/*
 * Holds the suspended state of EventCollector.emit so that the emit can resume where it stopped.
 */
package com.appodeal.ads.services.ua;

import M.EventCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public final EventCollector collector;
    public Object result;
    public int label;

    public EmitContinuation(EventCollector v, Continuation continuation) {
        super(continuation);
        this.collector = v;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label tells emit that this frame is being resumed.
        this.label |= Integer.MIN_VALUE;
        // The return value of emit, marker or result, is passed up without wrapping.
        return this.collector.emit(null, this);
    }
}
