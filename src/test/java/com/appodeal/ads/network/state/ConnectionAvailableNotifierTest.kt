/*
 * Checks that ConnectionAvailableNotifier calls every listener in the shared ProcessingState in
 * order, whether it is invoked directly or run as a suspend block.
 */
package com.appodeal.ads.network.state

import com.appodeal.ads.network.NetworkStateObserver.ConnectionListener
import kotlinx.coroutines.*
import org.junit.Assert.assertEquals
import org.junit.Test

class ConnectionAvailableNotifierTest {
    @Test
    fun tellsEveryListenerInOrder() {
        val state = ProcessingState()
        val told = ArrayList<Int>()
        // With no listeners yet, this call has no effect.
        ConnectionAvailableNotifier(state, null).invoke(null, null)
        (1..3).forEach { state.listeners += ConnectionListener { told += it } }
        ConnectionAvailableNotifier(state, null).invoke(null, null)
        @Suppress("UNCHECKED_CAST")
        runBlocking { launch(block = ConnectionAvailableNotifier(state, null) as suspend CoroutineScope.() -> Unit) }
        assertEquals(listOf(1, 2, 3, 1, 2, 3), told)
    }
}
