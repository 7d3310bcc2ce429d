/*
 * Finds the first registered JsCommand whose scheme plus "://" begins the URL, or null when none
 * does.
 */
package jsbridge

import java.util.concurrent.CopyOnWriteArrayList

object ScriptRegistry {
    @JvmField val commands = CopyOnWriteArrayList<JsCommand>()

    @JvmStatic
    fun resolve(url: String) = commands.firstOrNull { url.startsWith(it.scheme + "://") }
}
