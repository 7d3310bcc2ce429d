package mraidkit

import mraid.MraidView

/** Tells the page whether the ad view is on screen, once the page is [ready]. */
class ViewVisibility(@JvmField val controller: MraidWebViewController) {
    @JvmField var ready = false

    fun refresh() {
        if (!ready) return
        val view = controller.callbacks.adView as MraidView
        if (view.isShown) view.exposed.set(true)
        controller.evaluateScript("mraid.setViewable(${view.isShown});")
    }
}
