/*
 * Holds a ComponentListener reference and has no behavior of its own.
 */
package render

import player.ComponentListener

class VideoEventRelay(@JvmField val componentListener: ComponentListener)
