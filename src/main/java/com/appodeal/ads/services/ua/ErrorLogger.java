/*
 * Logs a throwable that a three-argument suspend callback receives, using Log.log. invoke makes a
 * fresh instance holding the throwable, runs it at once and returns Unit, and it never reads its
 * first argument. Both variants behave alike.
 */
package com.appodeal.ads.services.ua;

import com.appodeal.ads.utils.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class ErrorLogger extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Set by invoke on the fresh instance before invokeSuspend reads it.
     */
    public Throwable error;
    public final int variant;

    public ErrorLogger(int arity, Continuation continuation, int variant) {
        super(arity, continuation);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object collector, Object cause, Object completion) {
        int variant = this.variant;
        Throwable throwable = (Throwable) cause;
        Continuation continuation = (Continuation) completion;
        // Variant 0 creates a new instance with variant 0, and any other value creates one with
        // variant 1.
        switch (variant) {
            case 0:
                ErrorLogger errorLogger = new ErrorLogger(3, continuation, 0);
                errorLogger.error = throwable;
                Unit unit = Unit.INSTANCE;
                errorLogger.invokeSuspend(unit);
                return unit;
            default:
                ErrorLogger errorLogger2 = new ErrorLogger(3, continuation, 1);
                errorLogger2.error = throwable;
                Unit unit2 = Unit.INSTANCE;
                errorLogger2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        // Each branch rethrows a failed result first, so a failure skips logging, and otherwise
        // logs the stored throwable.
        switch (variant) {
            case 0:
                ResultKt.throwOnFailure(result);
                Log.log(this.error);
                return unit;
            default:
                ResultKt.throwOnFailure(result);
                Log.log(this.error);
                return unit;
        }
    }
}
