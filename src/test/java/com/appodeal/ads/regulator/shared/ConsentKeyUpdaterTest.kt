package com.appodeal.ads.regulator.shared

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConsentKeyUpdaterTest {
    @Test
    fun knownKeysRefreshThenUpdateTheirValue() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("consent", Context.MODE_PRIVATE)
        val store = ConsentStore()
        val keys = listOf("IABTCF_PurposeConsents", "IABTCF_ApdPrivacyConsent", "IABTCF_gdprApplies",
            "IABUSPrivacy_String", "IABConsent_ConsentString", "IABTCF_TCString")
        store.values["gone"] = "x"
        prefs.edit().apply { (keys + "other").forEach { putString(it, "v$it") } }.commit()
        (keys + "other" + null).forEach { ConsentKeyUpdater(it, store, prefs, null).invoke(null, null) }
        assertEquals(keys.associateWith { "v$it" }, store.values)
    }
}
