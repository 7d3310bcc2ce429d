/*
 * Checks that ServiceInitializer turns a service's done callback into a suspended result. It also
 * checks that AppodealServices sends events, revenue and purchase checks to its registered
 * services. The fake service keeps the latest done callback in finish, and preInitialize goes
 * through initialize, so the test calls finish to complete whichever step is pending.
 */
package com.appodeal.ads.services

import com.appodeal.ads.inapp.InAppPurchaseValidateCallback
import com.appodeal.ads.modules.common.internal.service.Service
import com.appodeal.ads.revenue.RevenueInfo
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import org.junit.Assert.*
import org.junit.Test
import testutil.Outcome

class ServiceInitializeContinuationTest {
    private var finish: (Throwable?) -> Unit = {}
    private val events = ArrayList<Any>()
    private val service = object : Service {
        override fun preInitialize(params: Any?, done: (Throwable?) -> Unit) = initialize(params, done)
        override fun initialize(params: Any?, done: (Throwable?) -> Unit) { finish = done }
        // Each event received is appended to events for the final check.
        override fun onEvent(event: Any) = events.add(event)
    }
    private val o = Outcome()

    @Test
    fun resumesWhenTheServiceIsDone() {
        // The call suspends until finish runs, and finish(null) then completes it with a value
        // built from the service.
        assertSame(COROUTINE_SUSPENDED, ServiceInitializer().initialize_0E7RQCE(service, null, o.plain))
        finish(null)
        assertEquals(D6.k_2(service), o.get())
        ServiceInitializer().preInitialize_0E7RQCE(service, null, o.plain)
        // A throwable passed to done makes the result a failure.
        finish(IllegalStateException())
        assertTrue(runCatching { o.get() }.isFailure)
    }

    // Events (also through a collector's emit), revenue and purchases reach every service
    @Test
    fun servicesGetEachEvent() {
        val valid = ArrayList<Boolean>()
        val services = AppodealServices()
        val callback = InAppPurchaseValidateCallback { _, v -> valid += v }
        // run makes each call and then checks that the Outcome received Unit.
        fun run(call: () -> Any?) = call().also { assertEquals(Unit, o.get()) }
        // With no service registered, the purchase is reported as not valid.
        run { services.validateInAppPurchase("p", "r", callback, o.plain) }
        services.services += service
        run { services.trackEvent("open", null, mapOf("id" to 1), o.plain) }
        run { M.EventCollector(services).emit("click", o.plain) }
        run { services.trackRevenue(RevenueInfo(0.5, "USD"), o.plain) }
        run { services.validateInAppPurchase("p", "r", callback, o.plain) }
        // The first check gives false and the second, once a service is registered, gives true.
        assertEquals(listOf(false, true), valid)
        // trackEvent passes the name, null and the params, and emit gives the name with two nulls.
        // Purchases arrive as the two strings.
        assertEquals(listOf(listOf("open", null, mapOf("id" to 1)), listOf("click", null, null), RevenueInfo(0.5, "USD"),
            listOf("p", "r")), events)
    }
}
