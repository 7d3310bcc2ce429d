// Stands in for the Unity Ads SDK's show operation.
package com.unity3d.services.ads.operation.show

import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds

class ShowOperationState(@JvmField val placementId: String, @JvmField val listener: IUnityAdsShowListener) {
    companion object {
        @JvmStatic
        fun b(state: ShowOperationState, placementId: String) = state.listener.onUnityAdsShowStart(placementId)

        @JvmStatic
        fun d(state: ShowOperationState, completion: UnityAds.UnityAdsShowCompletionState) =
            state.listener.onUnityAdsShowComplete(state.placementId, completion)
    }
}
