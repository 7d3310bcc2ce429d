/*
 * Single-method callback that receives a purchase object and whether it was validated.
 */
package com.appodeal.ads.inapp

fun interface InAppPurchaseValidateCallback {
    fun onValidated(purchase: Any?, valid: Boolean)
}
