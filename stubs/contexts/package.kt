// Thin hand-ons for renamed kotlin.coroutines context operations (CoroutineContext.plus).
package contexts

import kotlin.coroutines.CoroutineContext

object ContextMerger {
    fun merge(left: CoroutineContext, right: CoroutineContext): CoroutineContext = left + right
}

object ContextOps {
    fun plus(left: CoroutineContext, right: CoroutineContext) = left + right
}
