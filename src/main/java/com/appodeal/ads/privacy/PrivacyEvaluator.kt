/*
 * Judges a privacy request; it may return null instead of a decision.
 */
package com.appodeal.ads.privacy

fun interface PrivacyEvaluator {
    fun evaluate(request: PrivacyRequest): PrivacyDecision?
}
