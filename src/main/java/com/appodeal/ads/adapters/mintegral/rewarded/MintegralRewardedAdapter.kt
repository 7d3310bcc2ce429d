/*
 * Runs two suspending steps, each through its own labelled continuation: one loads through the
 * network service, and the other sends a consent object to the regulator.
 */
package com.appodeal.ads.adapters.mintegral.rewarded

import app.service.NetworkService
import com.appodeal.ads.networking.usecases.RewardedAdapterContinuation
import com.appodeal.ads.regulator.usecases.AdapterRewardedContinuation
import kotlin.coroutines.Continuation
import org.json.JSONObject

class MintegralRewardedAdapter(private val service: NetworkService, private val regulator: X3.RegulatorUseCase) {
    fun executeNetworkUseCase(completion: Continuation<Any?>): Any? {
        // A reused continuation has a negative label, and subtracting Int.MIN_VALUE clears the
        // sign bit, so Int.MIN_VALUE + 1 becomes 1, the resume state.
        val f = if (completion is RewardedAdapterContinuation && completion.label < 0) {
            completion.apply { label -= Int.MIN_VALUE }
        } else RewardedAdapterContinuation(this, completion)
        // On resume the stored result is passed to Q8.l_2.Y, and then its value is returned.
        if (f.label == 1) return (f.result.also(Q8.l_2::Y) as D6.k_2).value
        f.savedAdapter = this
        f.label = 1
        return service.load(null, f)
    }

    fun executeRegulatorUseCase(
        consentString: Any?, gdprApplies: Boolean, usPrivacy: Any?, tcString: Any?, completion: Continuation<Any?>,
    ): Any? {
        val f = if (completion is AdapterRewardedContinuation && completion.label < 0) {
            completion.apply { label -= Int.MIN_VALUE }
        } else AdapterRewardedContinuation(this, completion)
        if (f.label == 1) return (f.result.also(Q8.l_2::Y) as D6.k_2).value
        f.label = 1
        // org.json's put removes null values, so a null consent, US privacy or TCF string leaves
        // that key out.
        val consent = JSONObject().put("consent", consentString).put("gdpr", gdprApplies)
            .put("us_privacy", usPrivacy).put("tcf", tcString)
        return regulator.execute(consent, f)
    }
}
