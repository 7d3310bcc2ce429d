/*
 * Called when a consent form is dismissed; the error may be null.
 */
package com.appodeal.consent

fun interface OnConsentFormDismissedListener {
    fun onConsentFormDismissed(error: ConsentManagerError?)
}
