package privacy

/** The order is read by ordinal when data rules are picked. */
enum class PrivacyRestriction { COPPA, GDPR_NO_CONSENT, CCPA_OPT_OUT, NON_PERSONALIZED, NONE }
