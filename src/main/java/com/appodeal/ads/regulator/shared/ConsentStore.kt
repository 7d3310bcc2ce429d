/*
 * Mirrors selected IAB consent keys from shared preferences as strings in a concurrent map. Each
 * update method copies one key's current value. Refresh drops the keys that are no longer present
 * in the preferences.
 */
package com.appodeal.ads.regulator.shared

import android.content.SharedPreferences
import java.util.concurrent.ConcurrentHashMap

class ConsentStore {
    @JvmField
    val values = ConcurrentHashMap<String, String>()

    // Drops the values whose keys are no longer stored
    fun refresh(preferences: SharedPreferences) {
        // retainAll on the key view removes the entries from the map itself.
        values.keys.retainAll(preferences.all.keys)
    }

    private fun update(preferences: SharedPreferences, key: String) {
        // A missing key leaves any old value in place, and only refresh clears it. Values are
        // stored through toString, so an int 1 becomes "1".
        preferences.all[key]?.let { values[key] = it.toString() }
    }

    fun updatePurposeConsents(preferences: SharedPreferences) = update(preferences, "IABTCF_PurposeConsents")
    fun updateApdPrivacyConsent(preferences: SharedPreferences) = update(preferences, "IABTCF_ApdPrivacyConsent")
    fun updateGdprApplies(preferences: SharedPreferences) = update(preferences, "IABTCF_gdprApplies")
    fun updateUsPrivacyString(preferences: SharedPreferences) = update(preferences, "IABUSPrivacy_String")
    fun updateConsentString(preferences: SharedPreferences) = update(preferences, "IABConsent_ConsentString")
    fun updateTcString(preferences: SharedPreferences) = update(preferences, "IABTCF_TCString")
}
