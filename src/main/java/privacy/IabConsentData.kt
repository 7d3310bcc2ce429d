/*
 * Carries IAB consent signals as nullable values; the vendor entry of the TC string is decoded
 * only when vendorConsent is first read.
 */
package privacy

class IabConsentData(
    @JvmField val consentString: String?,
    @JvmField val subjectToGdpr: Boolean?,
    @JvmField val tcString: String?,
    @JvmField val gdprApplies: Boolean?,
    @JvmField val usPrivacyString: String?,
    @JvmField val gppString: String?,
    @JvmField val gppSids: List<Int>?
) {
    /**
     * Null when tcString is null or empty or cannot be decoded.
     */
    @JvmField
    val vendorConsent: Lazy<VendorConsent?> = lazy { VendorConsent.decode(tcString) }
}
