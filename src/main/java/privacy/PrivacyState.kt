/*
 * Bundles the privacy inputs and data restriction results of one session, with its sessionId and
 * PrivacySession kept alongside.
 */
package privacy

import io.bidmachine.DataRestrictionsImpl

class PrivacyState(
    @JvmField val sessionId: String,
    @JvmField val mode: Int,
    @JvmField val publisherSettings: PublisherPrivacySettings,
    @JvmField val iabData: IabConsentData,
    @JvmField val localConsents: List<PrivacyRestriction>,
    @JvmField val rules: DataRestrictionRules,
    @JvmField val dataRestrictions: DataRestrictionsImpl,
    @JvmField val session: PrivacySession
)
