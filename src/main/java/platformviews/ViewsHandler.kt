package platformviews

import completion.ResultCallback

/** The platform-views channel: create, dispose, direction, touch, focus, resize, offset. */
interface ViewsHandler {
    fun k(request: CreationRequest): Long
    fun n(request: CreationRequest)
    fun r(viewId: Int)
    fun c(viewId: Int, value: Int)
    fun d(touch: ViewTouch)
    fun l(viewId: Int)
    fun g(request: ResizeRequest, onComplete: ResultCallback)
    fun q(first: Double, second: Double, viewId: Int)
    fun a(value: Boolean)
}
