// Thin hand-ons for renamed kotlinx.coroutines pieces (root job, scope builder, main dispatcher).
package coroutines

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

fun RootJob(): CompletableJob = Job()

object Scopes {
    fun create(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
    fun scopeOf(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}

object DispatcherSource {
    @JvmField val dispatcher: MainCoroutineDispatcher = Dispatchers.Main
}
