/*
 * Holds a provider that yields a CoroutineContext each time it is called.
 */
package media

import kotlin.coroutines.CoroutineContext

class MediaComponent(@JvmField val provider: ContextProvider) {
    fun interface ContextProvider {
        fun context(): CoroutineContext
    }
}
