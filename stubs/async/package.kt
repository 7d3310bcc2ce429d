// Stands in for kotlinx.coroutines: CoroutineName, Dispatchers.Default, CoroutineScope, newSingleThreadContext
package async

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ContextName(name: String) : CoroutineContext by CoroutineName(name)

object DispatcherProvider {
    @JvmField
    val defaultScheduler = scheduling.Scheduler(Dispatchers.Default)
}

object Scopes {
    @JvmStatic
    fun create(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun createNamed(name: String) = kotlinx.coroutines.c_2(name)
}
