/*
 * Four privacy restriction states, from COPPA to a CCPA opt-out.
 */
package com.appodeal.ads.privacy

enum class f_2 { COPPA, NON_PERSONALIZED, GDPR_NO_CONSENT, CCPA_OPT_OUT }
