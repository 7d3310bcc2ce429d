/*
 * Holds a view only weakly, so this reference alone never keeps the view reachable.
 */
package viewref

import android.view.View
import java.lang.ref.WeakReference

class ViewReference(view: View?) : WeakReference<View>(view)
