/*
 * Holds the suspended state of ProcessingState.enqueue_tZkwj4A, with fields for a method, response
 * handler, url, body and redirect flag. When resumed, invokeSuspend calls that method again with
 * itself as the continuation.
 */
package com.appodeal.ads.network.httpclients;

import D6.k_2;

import app.request.RequestBody;

import com.appodeal.ads.network.HttpClient;
import com.appodeal.ads.network.NetworkResponseHandler;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EnqueueContinuation extends ContinuationImpl {
    public ProcessingState state;
    public HttpClient.Method method;
    public NetworkResponseHandler responseHandler;
    public String url;
    public RequestBody body;
    public boolean followRedirects;
    public Object result;
    public int label;
    public final ProcessingState owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the continuation as being resumed
        label |= Integer.MIN_VALUE;
        // Every argument except the continuation is null, zero or false, so anything the resumed
        // call needs must come from this object.
        Object outcome = this.owner.enqueue_tZkwj4A(null, null, null, 0L, 0L, null, false, null, this);
        // A suspension marker is passed up unchanged so the caller suspends too; any other outcome
        // is wrapped in a new k_2.
        if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return outcome;
        }
        return new k_2(outcome);
    }

    public EnqueueContinuation(ProcessingState owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }
}
