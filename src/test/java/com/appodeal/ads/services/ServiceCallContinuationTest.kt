package com.appodeal.ads.services

import M.v_2
import com.appodeal.ads.inapp.InAppPurchaseValidateCallback
import com.appodeal.ads.modules.common.internal.service.Service
import com.appodeal.ads.revenue.RevenueInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import testutil.Outcome

// trackEvent (also through a collector's emit), trackRevenue and validateInAppPurchase hand their event to every service
class ServiceCallContinuationTest {
    private val events = ArrayList<Any>()
    private val services = AppodealServices()
    private val accepting = object : Service {
        override fun preInitialize(params: Any?, done: (Throwable?) -> Unit) = Unit
        override fun initialize(params: Any?, done: (Throwable?) -> Unit) = Unit
        override fun onEvent(event: Any) = events.add(event) && event != listOf("refunded", null)
    }

    @Test
    fun servicesGetEachEvent() {
        val o = Outcome()
        val validated = ArrayList<Boolean>()
        val callback = InAppPurchaseValidateCallback { _, valid -> validated += valid }
        services.validateInAppPurchase("p", "r", callback, o.frame)
        assertEquals(Unit, o.get())
        services.services += accepting
        services.trackEvent("open", "screen", mapOf("id" to 1), o.frame)
        assertEquals(Unit, o.get())
        v_2(services).emit("click", o.plain)
        assertEquals(Unit, o.get())
        services.trackRevenue(RevenueInfo(0.5, "USD"), o.frame)
        o.get()
        services.validateInAppPurchase("p", "r", callback, o.frame)
        o.get()
        services.validateInAppPurchase("refunded", null, callback, o.frame)
        o.get()
        assertEquals(listOf(false, true, false), validated)
        assertEquals(listOf(listOf("open", "screen", mapOf("id" to 1)), listOf("click", null, null),
            RevenueInfo(0.5, "USD"), listOf("p", "r"), listOf("refunded", null)), events)
    }
}
