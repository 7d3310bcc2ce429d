package components

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ContextWrappers {
    /** The activity behind a (possibly wrapped) context, or null. */
    fun from(context: Context): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }
}
