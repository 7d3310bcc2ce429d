package privacy

import android.content.SharedPreferences

class PrivacyManager {
    lateinit var publisherSettings: PublisherPrivacySettings

    /** The preferences holding the IAB keys; null until the host supplies them. */
    @JvmField
    var consentPreferences: Lazy<SharedPreferences>? = null

    /** 0 US privacy, 1 COPPA, 2 GDPR, other: non-personalized. */
    class Policy(@JvmField val type: Int)

    companion object {
        @JvmField
        val policies: List<Policy> = List(4) { Policy(it) }
    }
}
