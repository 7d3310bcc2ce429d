// Stands in for kotlinx.coroutines.scheduling: DefaultScheduler and DefaultIoScheduler
package scheduling

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

class Scheduler(dispatcher: CoroutineContext) : CoroutineContext by dispatcher

object SharedDispatcher {
    @JvmField
    val instance: CoroutineContext = Dispatchers.IO
}
