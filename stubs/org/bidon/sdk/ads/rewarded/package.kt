// Stands in for the mediation SDK's rewarded listener and reward.
package org.bidon.sdk.ads.rewarded

import org.bidon.sdk.ads.Ad
import org.bidon.sdk.ads.AuctionInfo
import org.bidon.sdk.config.BidonError
import org.bidon.sdk.logs.analytic.AdValue

class Reward(@JvmField val label: String, @JvmField val amount: Int)

interface RewardedListener {
    fun onAdLoaded(ad: Ad, auctionInfo: AuctionInfo)
    fun onAdLoadFailed(auctionInfo: AuctionInfo?, cause: BidonError)
    fun onAdShown(ad: Ad)
    fun onAdShowFailed(cause: BidonError)
    fun onAdClicked(ad: Ad)
    fun onAdClosed(ad: Ad)
    fun onAdExpired(ad: Ad)
    fun onRevenuePaid(ad: Ad, adValue: AdValue)
    fun onUserRewarded(ad: Ad, reward: Reward?)
}
