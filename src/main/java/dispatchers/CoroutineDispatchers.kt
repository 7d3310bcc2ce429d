/*
 * Hands out kotlinx.coroutines' shared Default dispatcher, meant for CPU-bound work, through a
 * companion method.
 */
package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class CoroutineDispatchers {
    companion object {
        fun dispatcher(): CoroutineDispatcher = Dispatchers.Default
    }
}
