/*
 * Holds the coroutine context it was built with and has no behaviour here.
 */
package components

import kotlin.coroutines.CoroutineContext

class ScopedComponent(@JvmField val context: CoroutineContext)
