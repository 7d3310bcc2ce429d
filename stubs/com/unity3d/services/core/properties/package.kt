// Stands in for the Unity Ads SDK's properties and their initialization listeners.
package com.unity3d.services.core.properties

import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.InitializationListener

object SdkProperties {
    @JvmStatic
    fun b(listener: IUnityAdsInitializationListener, message: String) = listener.onInitializationFailed(message)

    @JvmStatic
    fun c(listener: InitializationListener, message: String) = listener.onSdkInitializationFailed(message)
}
