/*
 * Adapts Bidon SDK values to Appodeal types: revenue data, auction info, load errors and privacy
 * decisions. Each function keeps no state, so they can be called in any order.
 */
package X6

import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.privacy.PrivacyDecision
import com.appodeal.ads.privacy.PrivacyEvaluator
import org.bidon.sdk.ads.Ad
import org.bidon.sdk.ads.AuctionInfo
import org.bidon.sdk.config.BidonError
import org.bidon.sdk.logs.analytic.AdValue
import org.json.JSONObject

object D_2 {
    // Any regulation in force forbids requests that carry personal data
    @JvmStatic
    fun d(regulations: Collection<*>) = PrivacyEvaluator {
        // With no regulations every request passes, even one that carries personal data.
        if (regulations.isNotEmpty() && it.personalData) PrivacyDecision.BLOCK else PrivacyDecision.PASS
    }

    @JvmStatic
    fun h(auctionInfo: AuctionInfo): JSONObject =
        JSONObject().put("auction_id", auctionInfo.auctionId).put("price_floor", auctionInfo.priceFloor)

    /** Revenue is the paid value once it is known, the bid price before. */
    @JvmStatic
    fun b(ad: Ad, adValue: AdValue?, isRevenuePaid: Boolean): ImpressionLevelData =
        ImpressionLevelData(if (isRevenuePaid && adValue != null) adValue.adRevenue else ad.price, ad.networkName)

    @JvmStatic
    fun c(cause: BidonError): LoadingError = when (cause) {
        // Only NoFill and FillTimedOut get their own errors; every other Bidon error becomes
        // InternalError.
        BidonError.NoFill -> LoadingError.NoFill
        BidonError.FillTimedOut -> LoadingError.TimeoutError
        else -> LoadingError.InternalError
    }
}
