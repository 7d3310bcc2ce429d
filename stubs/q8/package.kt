// Stands in for kotlinx.coroutines: Dispatchers.Default, SupervisorJob, CoroutineName, CoroutineScope, launch, newSingleThreadContext
package q8

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineName

object G_2 {
    @JvmField
    val a: CoroutineContext = Dispatchers.Default
}

class n0_2 : CoroutineContext by SupervisorJob()

class x_2(name: String) : CoroutineContext by CoroutineName(name)

object z_2 {
    @JvmStatic
    fun b(context: CoroutineContext) = v8.c_2(CoroutineScope(context).coroutineContext)

    @JvmStatic
    fun t(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int) =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)

    @JvmStatic
    fun v(name: String) = kotlinx.coroutines.c_2(name)
}
