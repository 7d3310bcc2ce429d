// Stands in for the Unity Ads SDK's bidding manager.
package com.unity3d.services.ads.gmascar.managers

import com.unity3d.services.ads.gmascar.models.BiddingSignals

class BiddingBaseManager {
    @JvmField var signals: BiddingSignals? = null
    @JvmField var error: String? = null

    companion object {
        @JvmStatic
        fun a(manager: BiddingBaseManager, signals: BiddingSignals) {
            manager.signals = signals
        }

        @JvmStatic
        fun b(manager: BiddingBaseManager, message: String) {
            manager.error = message
        }
    }
}
