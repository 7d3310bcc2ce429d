/*
 * Holds one CoroutineDispatcher in a field, with no behavior of its own.
 */
package requests

import kotlinx.coroutines.CoroutineDispatcher

class DispatcherSource(@JvmField val dispatcher: CoroutineDispatcher)
