// Thin hand-ons for the renamed kotlinx.coroutines state-flow builder.
package stateflow

import kotlinx.coroutines.flow.MutableStateFlow

object StateFlows {
    fun <T> create(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}
