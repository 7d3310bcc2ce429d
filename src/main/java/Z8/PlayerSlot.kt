package Z8

import android.media.MediaPlayer

/** A media player slot: mediaPlayer starts once canStart says playback may begin. */
class PlayerSlot {
    @JvmField var canStart = false
    @JvmField var mediaPlayer: MediaPlayer? = null
}
