/*
 * A plain dialog on the given context that adds no behavior of its own.
 */
package widgets

import android.app.Dialog
import android.content.Context

class ActionsDialog(context: Context) : Dialog(context)
