// Stands in for the ad exchange SDK's video player activity.
package io.bidmachine.nativead.view

import android.app.Activity
import playback.PlaybackConfig

open class VideoPlayerActivity : Activity() {
    companion object {
        @JvmField var d: PlaybackConfig? = null
    }
}
