package jsbridge

import mraidkit.ViewVisibility

/** A JS bridge that the page calls through "[scheme]://command?..." URLs. */
class JsCommand(@JvmField val scheme: String) {
    companion object {
        @JvmStatic
        fun dispatch(handler: ViewVisibility, command: String, params: HashMap<*, *>) =
            handler.controller.handleCommand(command, params)
    }
}
