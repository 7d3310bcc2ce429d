package handlers

import java.util.concurrent.CopyOnWriteArrayList

object UrlHandlers {
    /** Offered each non-mraid URL in turn; true consumes it. */
    fun interface UrlHandler {
        fun handle(url: String): Boolean
    }

    @JvmField val handlers = CopyOnWriteArrayList<UrlHandler>()
}
