/*
 * Reads IAB consent keys from the app's default preferences, found through the context holder, and
 * reduces them to three flags.
 */
package com.appodeal.ads.regulator

import android.preference.PreferenceManager
import com.appodeal.ads.context.ContextProvider

class Regulator(@JvmField val contextProvider: ContextProvider) {
    /** The IAB consent in the default preferences: GDPR applies, purpose one consented, CCPA opt-out. */

    fun readConsent(): Consent {
        // When no context is available, every flag is false.
        val prefs = contextProvider.contextHolder.b?.let { PreferenceManager.getDefaultSharedPreferences(it) }
            ?: return Consent(false, false, false)
        // For example, gdprApplies needs exactly 1, a purpose string starting "0" gives false, and
        // "1YYN" has 'Y' at index 2, so ccpaOptOut is true; a string shorter than three characters
        // gives false.
        return Consent(
            prefs.getInt("IABTCF_gdprApplies", 0) == 1,
            prefs.getString("IABTCF_PurposeConsents", null)?.startsWith("1") == true,
            prefs.getString("IABUSPrivacy_String", null)?.getOrNull(2) == 'Y',
        )
    }

    class Consent(@JvmField val gdprApplies: Boolean, @JvmField val purposeOneConsent: Boolean, @JvmField val ccpaOptOut: Boolean) {
    }
}
