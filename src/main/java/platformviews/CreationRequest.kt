/*
 * Pairs a platform view's id with the Android View to create for it.
 */
package platformviews

import android.view.View

class CreationRequest(@JvmField val viewId: Int, @JvmField val view: View)
