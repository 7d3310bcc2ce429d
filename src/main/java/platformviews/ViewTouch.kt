/*
 * Pairs a platform view id with the MotionEvent delivered to that view.
 */
package platformviews

import android.view.MotionEvent

class ViewTouch(@JvmField val viewId: Int, @JvmField val event: MotionEvent)
