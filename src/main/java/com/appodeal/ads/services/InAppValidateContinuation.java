/*
 * Holds the suspended state of AppodealServices.validateInAppPurchase, with fields for the
 * purchase, the receipt, the callback and a completion action.
 */
package com.appodeal.ads.services;

import com.appodeal.ads.inapp.InAppPurchaseValidateCallback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

public final class InAppValidateContinuation extends ContinuationImpl {
    public final AppodealServices services;
    public Object purchase;
    public int label;
    public Object result;
    public Function0 onComplete;
    public InAppPurchaseValidateCallback callback;
    public Object receipt;

    public InAppValidateContinuation(AppodealServices appodealServices, Continuation completion) {
        super(completion);
        this.services = appodealServices;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label marks this frame as being resumed, so validateInAppPurchase
        // continues from it instead of starting over.
        this.label |= Integer.MIN_VALUE;
        // The callee's return value, whether the suspension marker or a value, is passed up
        // without wrapping.
        return this.services.validateInAppPurchase(null, null, null, this);
    }
}
