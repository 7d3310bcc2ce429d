/*
 * Uses a view's tag as its key, which is null when no tag is set.
 */
package compat

import android.view.View

object ViewKeys {
    fun keyOf(view: View): Any? = view.tag
}
