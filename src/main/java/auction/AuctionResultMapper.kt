/*
 * Turns an optional auction result into impression data; null gives price 0.0 and no source.
 */
package auction

import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData

object AuctionResultMapper {
    fun toImpressionLevelData(auctionResult: AuctionResult?): ImpressionLevelData =
        ImpressionLevelData(auctionResult?.price ?: 0.0, auctionResult?.demandSource)
}
