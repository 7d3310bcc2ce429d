/*
 * An open View subclass with no members of its own.
 */
package widgets

import android.content.Context
import android.view.View

open class PieView(context: Context) : View(context)
