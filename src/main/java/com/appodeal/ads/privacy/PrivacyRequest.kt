/*
 * Describes a request for privacy evaluation by whether it involves personal data.
 */
package com.appodeal.ads.privacy

class PrivacyRequest(@JvmField val personalData: Boolean)
