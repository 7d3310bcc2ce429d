package com.appodeal.ads.network.state;

import I6.a_2;

import J6.i_2;

import Q8.l_2;

import com.appodeal.ads.network.NetworkStateObserver;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that tells every registered connection listener that the network became
 * available.
 */
public final class ConnectionAvailableNotifier extends i_2 implements Function2 {
    public final ProcessingState processingState;

    public ConnectionAvailableNotifier(ProcessingState processingState, Continuation continuation) {
        super(2, continuation);
        this.processingState = processingState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ConnectionAvailableNotifier(this.processingState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call builds a fresh instance bound to the same processingState and runs it to
        // completion without suspending.
        ConnectionAvailableNotifier connectionAvailableNotifier = (ConnectionAvailableNotifier) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        connectionAvailableNotifier.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        l_2.Y(result);
        // Listeners are called one at a time in iteration order. An empty collection notifies
        // nobody.
        Iterator it = this.processingState.listeners.iterator();
        while (it.hasNext()) {
            ((NetworkStateObserver.ConnectionListener) it.next()).onAvailable();
        }
        return Unit.INSTANCE;
    }
}
