package availability

import android.app.Activity

/** Whether a host view can still show content: its activity exists and is not finishing. */
object Availability {
    fun check(activity: Activity?): Boolean = activity != null && !activity.isFinishing
}
