/*
 * Sends a POST through each of three clients from ServiceFactory to an echo server. It checks that
 * each suspended call resumes the Outcome with the response passed through the handler, and that a
 * GET to an unknown path fails.
 */
package com.appodeal.ads.network.httpclients

import app.request.RequestBody
import com.appodeal.ads.network.HttpClient.Method
import com.appodeal.ads.network.NetworkResponseHandler
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import org.junit.Assert.*
import org.junit.Test
import testutil.*

// ServiceFactory ids 0, 1, 2: each client sends with its content type and encoders
class EnqueueContinuationTest {
    @Test
    fun sendsEncodedBodyAndResumesWithHandledResponse() {
        val url = echoServer()
        val o = Outcome()
        val h = NetworkResponseHandler { String(it) }
        val clients = (0..2).map { ServiceFactory(it).invoke() as ProcessingState }
        val answers = clients.map {
            // Every client must suspend first, so the result arrives only through the
            // continuation, which o.get reads.
            assertSame(COROUTINE_SUSPENDED, it.enqueue_tZkwj4A(Method.POST, h, url, 5000, 5000, RequestBody("ab".toByteArray()), true, null, o.plain))
            o.get()
        }
        // the text client sends "ab" as Base64 "YWI="
        assertEquals(listOf("application/json; charset=UTF-8 ba", "text/plain; charset=UTF-8 =IWY", "application/x-protobuf ba").map { D6.k_2(it) }, answers)
        // A missing path must resume with a failure, which o.get rethrows.
        clients[0].enqueue_tZkwj4A(Method.GET, h, url + "missing", 5000, 5000, null, true, null, o.plain)
        assertTrue(runCatching { o.get() }.isFailure)
    }
}
