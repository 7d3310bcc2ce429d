/*
 * Carries a platform view id and the width and height requested for it.
 */
package platformviews

class ResizeRequest(@JvmField val viewId: Int, @JvmField val width: Int, @JvmField val height: Int)
