/*
 * Captures a video size and, when invoked, forwards it to the listener's onVideoSizeChanged.
 */
package player

import video.VideoSizeInfo

class VideoSizeChangedEvent(private val size: VideoSizeInfo) : (PlayerCore.Listener) -> Unit {
    override fun invoke(listener: PlayerCore.Listener) = listener.onVideoSizeChanged(size)
}
