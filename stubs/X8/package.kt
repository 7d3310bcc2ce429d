// Stands in for kotlin.coroutines.CoroutineContext.plus
package X8

import kotlin.coroutines.CoroutineContext

object b_2 {
    @JvmStatic
    fun c0(left: CoroutineContext, right: CoroutineContext): CoroutineContext = left + right
}
