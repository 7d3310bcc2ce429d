/*
 * Describes an ad that carries a mutable integer state and can be shown for a request.
 */
package waterfall

interface ShowableAd {
    var state: Int

    fun show(request: ShowRequest)
}
