// Stands in for the AppLovin SDK's fullscreen ad activity.
package com.applovin.adview

import android.app.Activity

open class AppLovinFullscreenActivity : Activity() {
    companion object {
        @JvmStatic
        fun d(activity: AppLovinFullscreenActivity) = activity.finish()
    }
}
