/*
 * Runs ConsentKeyUpdater once for each of six consent keys, an unrelated key and null, reading
 * from shared preferences into a ConsentStore.
 */
package com.appodeal.ads.regulator.shared

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class ConsentKeyUpdaterTest {
    @Test
    fun knownKeysRefreshThenUpdateTheirValue() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("consent", 0)
        val store = ConsentStore()
        val keys = listOf("IABTCF_PurposeConsents", "IABTCF_ApdPrivacyConsent", "IABTCF_gdprApplies",
            "IABUSPrivacy_String", "IABConsent_ConsentString", "IABTCF_TCString")
        // This entry is not backed by a known key and must not survive the run.
        store.values["gone"] = "x"
        prefs.edit().apply { (keys + "other").forEach { putString(it, "v$it") } }.commit()
        (keys + "other" + null).forEach { ConsentKeyUpdater(it, store, prefs, null).invoke(null, null) }
        // The store ends with exactly the six known keys and their stored values, so other and
        // null add nothing.
        assertEquals(keys.associateWith { "v$it" }, store.values)
    }
}
