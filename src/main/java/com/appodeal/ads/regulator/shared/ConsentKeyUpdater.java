/*
 * Reacts to a change of one stored consent key by refreshing a ConsentStore from SharedPreferences
 * and then running the update that matches that key. create copies the key, the store and the
 * preferences into a fresh instance. invoke builds that copy and runs invokeSuspend at once,
 * returning Unit. Six keys are recognized, and any other key, or a null one, leaves the store
 * untouched.
 */
package com.appodeal.ads.regulator.shared;

import android.content.SharedPreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ConsentKeyUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String key;
    public final ConsentStore consentStore;

    public final SharedPreferences preferences;

    public ConsentKeyUpdater(String key, ConsentStore consentStore, SharedPreferences sharedPreferences, Continuation continuation) {
        super(2, continuation);
        this.key = key;
        this.consentStore = consentStore;
        this.preferences = sharedPreferences;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ConsentKeyUpdater(this.key, this.consentStore, this.preferences, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ConsentKeyUpdater updater = (ConsentKeyUpdater) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown before the store is touched.
        ResultKt.throwOnFailure(result);
        String str = this.key;
        // A null key skips the switch and returns Unit with no store change.
        if (str != null) {
            // Each case constant is the String.hashCode of the key checked on the next line. The
            // equals check is still needed because different strings can share a hash, and a
            // mismatch returns with no change.
            switch (str.hashCode()) {
                case -2004976699:
                    if (!str.equals("IABTCF_PurposeConsents")) return Unit.INSTANCE;
                    // In every branch, refresh runs first and the update for that key runs second,
                    // both with the same preferences instance.
                    this.consentStore.refresh(this.preferences);
                    this.consentStore.updatePurposeConsents(this.preferences);
                    return Unit.INSTANCE;
                case -955745707:
                    if (!str.equals("IABTCF_ApdPrivacyConsent")) return Unit.INSTANCE;
                    this.consentStore.refresh(this.preferences);
                    this.consentStore.updateApdPrivacyConsent(this.preferences);
                    return Unit.INSTANCE;
                case 83641339:
                    if (!str.equals("IABTCF_gdprApplies")) return Unit.INSTANCE;
                    this.consentStore.refresh(this.preferences);
                    this.consentStore.updateGdprApplies(this.preferences);
                    return Unit.INSTANCE;
                case 743443760:
                    if (!str.equals("IABUSPrivacy_String")) return Unit.INSTANCE;
                    this.consentStore.refresh(this.preferences);
                    this.consentStore.updateUsPrivacyString(this.preferences);
                    return Unit.INSTANCE;
                case 969191740:
                    if (!str.equals("IABConsent_ConsentString")) return Unit.INSTANCE;
                    this.consentStore.refresh(this.preferences);
                    this.consentStore.updateConsentString(this.preferences);
                    return Unit.INSTANCE;
                case 1218895378:
                    if (!str.equals("IABTCF_TCString")) return Unit.INSTANCE;
                    this.consentStore.refresh(this.preferences);
                    this.consentStore.updateTcString(this.preferences);
                    return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
