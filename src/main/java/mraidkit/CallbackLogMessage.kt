/*
 * Lazy log text naming the MraidError passed to onError.
 */
package mraidkit

import mraiderrors.MraidError

class CallbackLogMessage(private val error: MraidError, kind: Int) : () -> String {
    override fun invoke() = "Callback - onError: $error"
}
