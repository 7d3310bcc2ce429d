// Stands in for kotlinx.coroutines.internal.MainDispatcherLoader
package dispatch

import kotlinx.coroutines.Dispatchers

object DispatcherLoader {
    @JvmField
    val dispatcher = Dispatchers.Main
}
