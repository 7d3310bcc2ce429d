// Stands in for the Unity Ads SDK's load, show and initialization listeners and their states and errors.
package com.unity3d.ads

class UnityAds {
    enum class UnityAdsLoadError { INITIALIZE_FAILED, INTERNAL_ERROR, INVALID_ARGUMENT, NO_FILL, TIMEOUT, UNKNOWN }

    enum class UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    enum class UnityAdsShowError {
        NOT_INITIALIZED, NOT_READY, VIDEO_PLAYER_ERROR, INVALID_ARGUMENT, NO_CONNECTION, ALREADY_SHOWING, INTERNAL_ERROR, TIMEOUT
    }
}

interface IUnityAdsShowListener {
    fun onUnityAdsShowFailure(placementId: String?, error: UnityAds.UnityAdsShowError?, message: String?)
    fun onUnityAdsShowStart(placementId: String?)
    fun onUnityAdsShowClick(placementId: String?)
    fun onUnityAdsShowComplete(placementId: String?, state: UnityAds.UnityAdsShowCompletionState?)
}

interface IUnityAdsLoadListener {
    fun onUnityAdsAdLoaded(placementId: String?)
    fun onUnityAdsFailedToLoad(placementId: String?, error: UnityAds.UnityAdsLoadError?, message: String?)
}

/**
 * This stub has only a failure callback with a message. Unity Ads' listener also has
 * onInitializationComplete and passes an error enum.
 */
fun interface IUnityAdsInitializationListener {
    fun onInitializationFailed(message: String?)
}

fun interface InitializationListener {
    fun onSdkInitializationFailed(message: String?)
}
