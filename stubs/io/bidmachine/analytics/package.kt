// Stand-in for the ad exchange SDK's analytics entry point.
package io.bidmachine.analytics

import android.content.Context

object BidMachineAnalytics {
    @JvmField
    var context: Context? = null

    @JvmStatic
    fun initialize(context: Context) {
        this.context = context.applicationContext
    }
}
