// Stands in for the AppLovin SDK's fullscreen ad activity.
package com.applovin.adview

import android.app.Activity

open class AppLovinFullscreenActivity : Activity() {
    @JvmField var countdownMs = 0L
    @JvmField var presenter: com.applovin.impl.r2? = null

    companion object {
        @JvmStatic
        fun e(activity: AppLovinFullscreenActivity, value: Long) {
            activity.countdownMs = value
        }

        @JvmStatic
        fun f(activity: AppLovinFullscreenActivity, presenter: com.applovin.impl.r2) {
            activity.presenter = presenter
        }

        @JvmStatic
        fun d(activity: AppLovinFullscreenActivity) = activity.finish()
    }
}
