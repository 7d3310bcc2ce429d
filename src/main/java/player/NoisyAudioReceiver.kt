/*
 * Registers a broadcast receiver for the audio-becoming-noisy intent while it is enabled. Its work
 * is posted to the given handler instead of running on the broadcast call. setEnabled flips the
 * registration state, so repeated calls with the same value do nothing.
 */
package player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Handler
import app.tasks.DispatchRunnable
import holder.ObjectHolder

/** Pauses the listener's player when audio becomes noisy (e.g. headphones unplugged) while enabled. */
class NoisyAudioReceiver(@JvmField val listener: ComponentListener, private val handler: Handler) : BroadcastReceiver() {
    class Registration {
        @JvmField @Volatile var active = false
    }

    @JvmField val registration = Registration()

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action is ignored, and the reaction is posted rather than run inside
        // onReceive.
        if (intent.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) handler.post(DispatchRunnable(this, 4))
    }

    fun setEnabled(context: Context, enabled: Boolean) {
        // This guard makes a second enable register only once and makes disabling while inactive a
        // no-op.
        if (enabled == registration.active) return
        registration.active = enabled
        if (enabled) {
            context.registerReceiver(this, IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        } else {
            // Disabling is handed to the handler with the context and this receiver, so it runs
            // after anything already posted there.
            handler.post(DispatchRunnable(ObjectHolder(null, context, this), 3))
        }
    }
}
