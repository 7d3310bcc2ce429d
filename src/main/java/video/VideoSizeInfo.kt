/*
 * Holds a video's width and height as two plain integer fields.
 */
package video

class VideoSizeInfo(@JvmField val width: Int, @JvmField val height: Int)
