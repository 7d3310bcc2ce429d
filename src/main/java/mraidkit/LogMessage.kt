/*
 * Lazy log text: kinds 5 and 6 name page events, and every other kind gives onPageStarted.
 */
package mraidkit

class LogMessage(private val kind: Int) : () -> String {
    override fun invoke() = when (kind) {
        5 -> "onPageFinished"
        6 -> "onRenderProcessGone"
        else -> "onPageStarted"
    }
}
