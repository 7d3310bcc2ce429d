/*
 * A FrameLayout banner that carries an optional, mutable auction result.
 */
package banners

import android.content.Context
import android.widget.FrameLayout
import auction.AuctionResult

class BannerAdView(context: Context) : FrameLayout(context) {
    var auctionResult: AuctionResult? = null
}
