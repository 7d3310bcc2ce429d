/*
 * A FlowCollector that emits each value unchanged into downstream, suspending until downstream
 * returns.
 */
package flows

import kotlinx.coroutines.flow.FlowCollector

class ForwardingCollector(private val downstream: FlowCollector<Any?>, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(value)
    }
}
