// Stands in for the Unity Ads SDK's implementation entry.
package com.unity3d.services.ads

import com.unity3d.ads.IUnityAdsLoadListener

object UnityAdsImplementation {
    @JvmStatic
    fun c(listener: IUnityAdsLoadListener, placementId: String) = listener.onUnityAdsAdLoaded(placementId)
}
