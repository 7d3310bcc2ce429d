/*
 * Decides whether a privacy request passes by asking an evaluator that the swappable
 * checkerProvider supplies.
 */
package com.appodeal.ads.privacy;

import C7.t_2;

import com.appodeal.ads.network.httpclients.ServiceFactory;

import kotlin.jvm.functions.Function0;

public final class PrivacyChecker {
    public static final PrivacyChecker instance = new PrivacyChecker();
    public static volatile Function0 checkerProvider = new ServiceFactory(6);

    public static final t_2 logger = new t_2(1);

    public static boolean passesPrivacyCheck(PrivacyRequest request) {
        // A null request passes without consulting any evaluator.
        if (request == null) return true;

        // The provider is read on every call, and volatile makes a replaced provider visible to
        // other threads.
        PrivacyEvaluator checker = (PrivacyEvaluator) checkerProvider.invoke();

        PrivacyDecision result = checker.evaluate(request);

        // Only PASS lets a request through, and any other decision returns false.
        if (result != PrivacyDecision.PASS) return false;

        return true;
    }
}
