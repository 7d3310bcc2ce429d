package com.appodeal.ads.services

import com.appodeal.ads.modules.common.internal.service.Service
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import testutil.Outcome

class ServiceInitializeContinuationTest {
    private var done: ((Throwable?) -> Unit)? = null
    private val service = object : Service {
        override fun preInitialize(params: Any?, done: (Throwable?) -> Unit) { this@ServiceInitializeContinuationTest.done = done }
        override fun initialize(params: Any?, done: (Throwable?) -> Unit) { this@ServiceInitializeContinuationTest.done = done }
        override fun onEvent(event: Any) = true
    }

    @Test
    fun resumesWhenTheServiceIsDone() {
        val o = Outcome()
        assertSame(I6.a_2.COROUTINE_SUSPENDED, ServiceInitializer().initialize_0E7RQCE(service, null, o.plain))
        done!!(null)
        assertEquals(D6.k_2(service), o.get())
        ServiceInitializer().preInitialize_0E7RQCE(service, null, o.plain)
        done!!(IllegalStateException("no key"))
        assertEquals("no key", runCatching { o.get() }.exceptionOrNull()!!.message)
    }
}
