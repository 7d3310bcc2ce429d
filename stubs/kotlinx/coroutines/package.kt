// Stands in for the ExecutorCoroutineDispatcher that kotlinx.coroutines.newSingleThreadContext makes
package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext

@OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
class c_2(name: String) : ExecutorCoroutineDispatcher() {
    private val dispatcher = newSingleThreadContext(name)
    override val executor get() = dispatcher.executor
    override fun dispatch(context: CoroutineContext, block: Runnable) = dispatcher.dispatch(context, block)
    override fun close() = dispatcher.close()
}
