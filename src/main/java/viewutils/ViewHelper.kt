/*
 * Detaches a view from its parent when that parent is a ViewGroup; otherwise it does nothing.
 */
package viewutils

import android.view.View
import android.view.ViewGroup

object ViewHelper {
    @JvmStatic
    fun removeFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
