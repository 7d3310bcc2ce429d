/*
 * Privacy signals set by the publisher; each is nullable, so null can mean a value was never
 * supplied rather than false.
 */
package privacy

class PublisherPrivacySettings(
    @JvmField val usPrivacyString: String?,
    @JvmField val coppa: Boolean?,
    @JvmField val subjectToGdpr: Boolean?,
    @JvmField val gdprConsent: Boolean?,
    @JvmField val gdprConsentString: String?,
    @JvmField val nonPersonalized: Boolean?,
    @JvmField val gppString: String?,
    @JvmField val gppSids: List<Int>?
)
