package handlers

import java.util.concurrent.CopyOnWriteArrayList

object UrlHandlers {
    @JvmField val handlers = CopyOnWriteArrayList<Any>()
}
