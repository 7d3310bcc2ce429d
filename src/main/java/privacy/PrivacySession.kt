/*
 * Identifies a privacy session by its session id string alone.
 */
package privacy

class PrivacySession(@JvmField val sessionId: String)
