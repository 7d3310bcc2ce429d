/*
 * Holds the suspended state of ActivityAwaiter.awaitResumedActivity; when resumed, it stores the
 * incoming result and calls that method again with itself, so the method can continue where it
 * stopped.
 */
package com.appodeal.ads.context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AwaitResumedActivityContinuation extends ContinuationImpl {
    public ActivityAwaiter awaiter;
    public Object result;
    public int label;
    public final ActivityAwaiter owner;

    public AwaitResumedActivityContinuation(ActivityAwaiter owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the continuation as being resumed
        label |= Integer.MIN_VALUE;
        // The owner's answer is returned unchanged, including any suspension marker.
        return owner.awaitResumedActivity(this);
    }
}
