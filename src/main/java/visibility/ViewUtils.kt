/*
 * Removes a view from its parent ViewGroup; a view without such a parent is left alone.
 */
package visibility

import android.view.View
import android.view.ViewGroup

object ViewUtils {
    @JvmStatic
    fun removeFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
