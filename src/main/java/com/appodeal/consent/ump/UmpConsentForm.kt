/*
 * Holds a UMP consent form, which is null until it is set.
 */
package com.appodeal.consent.ump

import com.google.android.ump.ConsentForm

class UmpConsentForm {
    @JvmField var consentForm: ConsentForm? = null
}
