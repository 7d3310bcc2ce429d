/*
 * Fetches the platform AudioManager from a context's system services.
 */
package audio

import android.content.Context
import android.media.AudioManager

object AudioServices {
    @JvmStatic
    fun audioManager(context: Context) = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
}
