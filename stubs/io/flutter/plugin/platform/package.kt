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
    fun getPlatformViewById(viewId: Int): View?
    fun usesVirtualDisplay(viewId: Int): Boolean
    fun detachAccessibilityBridge()
    fun attachAccessibilityBridge(bridge: io.flutter.view.AccessibilityBridge?)
}

class AccessibilityEventsDelegate {
    @JvmField var accessibilityBridge: io.flutter.view.AccessibilityBridge? = null
}

/** Serves the channel's requests over one controller's views. */
class ViewsChannel(@JvmField val b: Any?, private val views: MutableMap<Int, View>) : ViewsHandler {
    override fun createForTextureLayer(request: CreationRequest): Long {
        createForPlatformViewLayer(request)
        return request.viewId.toLong()
    }

    override fun createForPlatformViewLayer(request: CreationRequest) {
        views[request.viewId] = request.view
    }

    override fun dispose(viewId: Int) {
        views.remove(viewId)
    }

    override fun setDirection(viewId: Int, value: Int) {
        views[viewId]?.layoutDirection = value
    }

    override fun onTouch(touch: ViewTouch) {
        views[touch.viewId]?.dispatchTouchEvent(touch.event)
    }

    override fun clearFocus(viewId: Int) {
        views[viewId]?.requestFocus()
    }

    override fun resize(request: ResizeRequest, onComplete: ResultCallback) {
        views[request.viewId]?.layoutParams = ViewGroup.LayoutParams(request.width, request.height)
        onComplete.onComplete()
    }

    override fun offset(first: Double, second: Double, viewId: Int) {
        views[viewId]?.apply {
            translationX = first.toFloat()
            translationY = second.toFloat()
        }
    }

    override fun synchronizeToNativeViewHierarchy(value: Boolean) {
        (b as PlatformViewsController).synchronizeToNativeViewHierarchy = value
    }
}

open class ViewsController {
    @JvmField val views = HashMap<Int, View>()

    fun getPlatformViewById(viewId: Int): View? = views[viewId]

    fun detachAccessibilityBridge() {
        // For PlatformViewsController this drops every view, where Flutter's controller only
        // detaches the accessibility bridge and keeps its views.
        views.clear()
    }
}

class PlatformViewsController : ViewsController() {
    @JvmField val channelHandler = ViewsChannel(this, views)
    @JvmField val accessibilityEventsDelegate = AccessibilityEventsDelegate()
    @JvmField var synchronizeToNativeViewHierarchy = false

    /**
     * Counts every registered view, where Flutter's controller answers true only for views shown
     * through a virtual display.
     */
    fun usesVirtualDisplay(viewId: Int) = views.containsKey(viewId)
}

class PlatformViewsController2 : ViewsController() {
    @JvmField val channelHandler: ViewsHandler = ViewsChannel(this, views)
    @JvmField val accessibilityEventsDelegate = AccessibilityEventsDelegate()
}
