/*
 * Receives each event of an MraidAdView, namely load, command, URL and error, along with that
 * view.
 */
package mraidcore

import errors.AdError

interface MraidAdViewListener {
    fun onLoaded(view: MraidAdView)
    fun onCommand(view: MraidAdView, command: String, params: Map<*, *>)
    fun onUrl(view: MraidAdView, url: String)
    fun onError(view: MraidAdView, error: AdError)
}
