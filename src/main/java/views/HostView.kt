/*
 * A bare Android view that adds no members of its own to View.
 */
package views

import android.content.Context
import android.view.View

class HostView(context: Context) : View(context)
