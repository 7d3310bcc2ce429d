/*
 * Checks that the three lazy holders in ServiceLocator and the event manager share one
 * AppodealServices. It also checks that the event manager's scope carries the coroutine name
 * ApdServicesEventManager.
 */
package com.appodeal.ads.services

import com.appodeal.ads.services.ua.EventManagerHolder
import kotlinx.coroutines.CoroutineName
import org.junit.Assert.*
import org.junit.Test

// Every lazy holder takes the same path: its product is made once
class ServiceLocatorTest {
    @Test
    fun holdersGiveOneAppodealServices() {
        val services = listOf(ServiceLocator.appodealServices, ServiceLocator.secondaryService, ServiceLocator.tertiaryService).map { it.value }
        val manager = EventManagerHolder.instance.eventManager
        // distinct collapses the three values to one, equal to the manager's services.
        assertEquals(listOf(manager.services), services.distinct())
        assertEquals(CoroutineName("ApdServicesEventManager"), manager.scope.coroutineContext[CoroutineName])
    }
}
