/*
 * Receives an MraidView's load, command and URL events, plus errors split by stage: before load,
 * before shown, or while shown.
 */
package mraidkit

import mraid.MraidView
import mraiderrors.MraidError

interface MraidViewListener {
    fun onLoaded(view: MraidView)
    fun onCommand(view: MraidView, command: String, params: Map<*, *>)
    fun onUrl(view: MraidView, url: String)
    fun onErrorBeforeLoaded(view: MraidView, error: MraidError)
    fun onErrorBeforeShown(view: MraidView, error: MraidError)
    fun onErrorWhileShown(view: MraidView, error: MraidError)
}
