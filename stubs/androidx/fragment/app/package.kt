// Stands in for the AndroidX fragment library's renamed helpers.
package androidx.fragment.app

import android.view.View

open class Fragment(private val step: Runnable = Runnable {}) {
    companion object {
        @JvmStatic
        fun a(fragment: Fragment) = fragment.step.run()
    }
}

object Y_2 {
    @JvmStatic
    fun a(visibility: Int, views: ArrayList<*>) = views.forEach { (it as View).visibility = visibility }
}
