/*
 * Holds a SurfaceTexture, its Surface and a set of listeners. The copy-on-write set lets listeners
 * be iterated while others are added or removed.
 */
package display

import android.graphics.SurfaceTexture
import android.view.Surface
import player.ComponentListener
import java.util.concurrent.CopyOnWriteArraySet

class SurfaceTextureHolder {
    var surfaceTexture: SurfaceTexture? = null
    var surface: Surface? = null
    @JvmField val listeners = CopyOnWriteArraySet<ComponentListener>()
}
