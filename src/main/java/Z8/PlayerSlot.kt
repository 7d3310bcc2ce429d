package Z8

import android.media.MediaPlayer

/** A media player slot: e starts once n says playback may begin. */
class PlayerSlot {
    @JvmField var n = false
    @JvmField var e: MediaPlayer? = null
}
