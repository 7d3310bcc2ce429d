package com.appodeal.ads.privacy

import org.junit.Assert.assertEquals
import org.junit.Test

class PrivacyCheckerTest {
    @Test
    fun onlyPassPasses() {
        // The default evaluator is the COPPA one: it blocks personal data
        assertEquals(listOf(true, true, false), listOf(null, PrivacyRequest(false), PrivacyRequest(true)).map(PrivacyChecker::passesPrivacyCheck))
        PrivacyChecker.checkerProvider = { PrivacyEvaluator { null } }
        assertEquals(false, PrivacyChecker.passesPrivacyCheck(PrivacyRequest(false)))
    }
}
