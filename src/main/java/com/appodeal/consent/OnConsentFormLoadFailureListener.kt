/*
 * Called with a non-null error when a consent form fails to load.
 */
package com.appodeal.consent

fun interface OnConsentFormLoadFailureListener {
    fun onConsentFormLoadFailure(error: ConsentManagerError)
}
