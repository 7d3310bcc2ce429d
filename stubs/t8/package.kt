// Stands in for kotlinx.coroutines.flow: StateFlow and MutableStateFlow(value)
package t8

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

typealias Z_2<T> = StateFlow<T>

object U_2 {
    @JvmStatic
    fun <T> c(value: T) = MutableStateFlow(value)
}
