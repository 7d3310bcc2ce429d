// Thin hand-ons for renamed kotlin.coroutines context operations.
package contexts

import kotlin.coroutines.CoroutineContext

object ContextMerger {
    fun merge(left: CoroutineContext, right: CoroutineContext): CoroutineContext = left + right
}
