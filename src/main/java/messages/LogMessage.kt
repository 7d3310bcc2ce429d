/*
 * Lazy log text: kind 7 gives the consent message, and any other kind gives a generic line naming
 * that kind.
 */
package messages

class LogMessage(private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        7 -> "Consent preferences are not available, IAB values are treated as absent"
        else -> "Log message $kind"
    }
}
