/*
 * Holds one player's play state, surface, video size and listeners, and other threads can read the
 * fields marked volatile. Message handling accepts only type 1, whose Boolean payload sets
 * playWhenReady with reason 0. Any other type throws PlaybackFailureException.
 */
package player

import analytics.AnalyticsDispatcher
import android.content.Context
import android.view.Surface
import common.ThreadPoster
import shared.ValueHolder
import video.VideoSizeInfo
import java.util.concurrent.CopyOnWriteArraySet

/** Play state and audio session of one player; message 1 sets whether it plays. */
class PlayerCore(@JvmField val context: Context, poster: ThreadPoster) : PendingMessage.Target {
    @JvmField val audioSessionState = ValueHolder(poster)
    @Volatile var playWhenReady = false
        private set
    @Volatile var playStateReason = 0
        private set
    @Volatile var videoSize: VideoSizeInfo? = null
    @Volatile var surface: Surface? = null
        private set
    @JvmField val listeners = ListenerSet()
    @JvmField val analyticsCollector = AnalyticsDispatcher()

    fun setVideoSurface(surface: Surface) {
        this.surface = surface
    }

    fun setPlayState(reason: Int, play: Boolean) {
        playStateReason = reason
        playWhenReady = play
    }

    override fun handleMessage(type: Int, payload: Any?) {
        if (type != 1) throw PlaybackFailureException("Unknown message $type")
        // A payload that is not a Boolean fails with ClassCastException, not
        // PlaybackFailureException.
        setPlayState(0, payload as Boolean)
    }

    fun interface Listener {
        fun onVideoSizeChanged(size: VideoSizeInfo)
    }

    class ListenerSet : CopyOnWriteArraySet<Listener>() {
        /**
         * Calls event on each registered listener; the copy-on-write set lets listeners be added
         * or removed while delivery is going on.
         */
        fun sendEvent(eventId: Int, event: (Listener) -> Unit) = forEach(event)
    }
}
