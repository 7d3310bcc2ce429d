/*
 * Declares the host-side handler for platform-view requests. Ids tie each call to a view created
 * earlier. Creating for a texture layer returns a Long, and resize reports that it is done through
 * a ResultCallback rather than a return value.
 */
package platformviews

import completion.ResultCallback

/** The platform-views channel: create, dispose, direction, touch, focus, resize, offset. */
interface ViewsHandler {
    fun createForTextureLayer(request: CreationRequest): Long
    fun createForPlatformViewLayer(request: CreationRequest)
    fun dispose(viewId: Int)
    fun setDirection(viewId: Int, value: Int)
    fun onTouch(touch: ViewTouch)
    fun clearFocus(viewId: Int)
    fun resize(request: ResizeRequest, onComplete: ResultCallback)
    fun offset(first: Double, second: Double, viewId: Int)
    fun synchronizeToNativeViewHierarchy(value: Boolean)
}
