// Stands in for kotlinx.coroutines.internal: ContextScope and MainDispatcherLoader
package v8

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class c_2(override val coroutineContext: CoroutineContext) : CoroutineScope

object n_2 {
    @JvmField
    val a: CoroutineContext = Dispatchers.Main
}
