/*
 * Runs, as a coroutine body, a pass that tells every listener held by a ProcessingState that the
 * connection is available. invoke builds a fresh copy through create and runs it at once on the
 * calling thread. invokeSuspend then walks the shared listener collection and calls onAvailable on
 * each one.
 */
package com.appodeal.ads.network.state;

import com.appodeal.ads.network.NetworkStateObserver;

import java.util.Iterator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ConnectionAvailableNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProcessingState processingState;

    public ConnectionAvailableNotifier(ProcessingState processingState, Continuation continuation) {
        super(2, continuation);
        this.processingState = processingState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The copy keeps the same processingState, so every copy notifies the same listener
        // collection.
        return new ConnectionAvailableNotifier(this.processingState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ConnectionAvailableNotifier connectionAvailableNotifier = (ConnectionAvailableNotifier) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        connectionAvailableNotifier.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown before any listener is called, so a failure notifies no one.
        ResultKt.throwOnFailure(result);
        Iterator it = this.processingState.listeners.iterator();
        // Listeners are called in the collection's iteration order, and an empty collection does
        // nothing.
        while (it.hasNext()) {
            ((NetworkStateObserver.ConnectionListener) it.next()).onAvailable();
        }
        return Unit.INSTANCE;
    }
}
