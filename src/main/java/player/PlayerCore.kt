package player

import android.content.Context
import common.ThreadPoster
import shared.ValueHolder

/** Play state and audio session of one player; message 1 sets whether it plays. */
class PlayerCore(@JvmField val context: Context, poster: ThreadPoster) : PendingMessage.Target {
    @JvmField val audioSessionState = ValueHolder(poster)
    @Volatile var playWhenReady = false
        private set
    @Volatile var playStateReason = 0
        private set

    fun setPlayState(reason: Int, play: Boolean) {
        playStateReason = reason
        playWhenReady = play
    }

    override fun handleMessage(type: Int, payload: Any?) {
        if (type != 1) throw PlaybackFailureException("Unknown message $type")
        setPlayState(0, payload as Boolean)
    }
}
