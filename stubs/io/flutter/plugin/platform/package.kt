// Stands in for the embedding's platform-views controllers and their channel handler.
package io.flutter.plugin.platform

import android.view.View
import android.view.ViewGroup
import completion.ResultCallback
import platformviews.CreationRequest
import platformviews.ResizeRequest
import platformviews.ViewTouch
import platformviews.ViewsHandler

interface PlatformViewsAccessibilityDelegate {
    fun m(viewId: Int): View?
    fun o(viewId: Int): Boolean
    fun s()
    fun b(bridge: io.flutter.view.AccessibilityBridge?)
}

class AccessibilityEventsDelegate {
    @JvmField var a: io.flutter.view.AccessibilityBridge? = null
}

/** Serves the channel's requests over one controller's views. */
class ViewsChannel(@JvmField val b: Any?, private val views: MutableMap<Int, View>) : ViewsHandler {
    override fun k(request: CreationRequest): Long {
        n(request)
        return request.viewId.toLong()
    }

    override fun n(request: CreationRequest) {
        views[request.viewId] = request.view
    }

    override fun r(viewId: Int) {
        views.remove(viewId)
    }

    override fun c(viewId: Int, value: Int) {
        views[viewId]?.layoutDirection = value
    }

    override fun d(touch: ViewTouch) {
        views[touch.viewId]?.dispatchTouchEvent(touch.event)
    }

    override fun l(viewId: Int) {
        views[viewId]?.requestFocus()
    }

    override fun g(request: ResizeRequest, onComplete: ResultCallback) {
        views[request.viewId]?.layoutParams = ViewGroup.LayoutParams(request.width, request.height)
        onComplete.onComplete()
    }

    override fun q(first: Double, second: Double, viewId: Int) {
        views[viewId]?.apply {
            translationX = first.toFloat()
            translationY = second.toFloat()
        }
    }

    override fun a(value: Boolean) {
        (b as PlatformViewsController).r = value
    }
}

open class ViewsController {
    @JvmField val views = HashMap<Int, View>()

    fun m(viewId: Int): View? = views[viewId]

    fun s() {
        views.clear()
    }
}

class PlatformViewsController : ViewsController() {
    @JvmField val w = ViewsChannel(this, views)
    @JvmField val i = AccessibilityEventsDelegate()
    @JvmField var r = false

    fun o(viewId: Int) = views.containsKey(viewId)
}

class PlatformViewsController2 : ViewsController() {
    @JvmField val p: ViewsHandler = ViewsChannel(this, views)
    @JvmField val h = AccessibilityEventsDelegate()
}
