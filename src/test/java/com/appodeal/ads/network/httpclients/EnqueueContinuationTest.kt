package com.appodeal.ads.network.httpclients

import app.request.RequestBody
import com.appodeal.ads.network.HttpClient
import com.appodeal.ads.network.NetworkResponseHandler
import java.io.FileNotFoundException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import testutil.Outcome
import testutil.echoServer

class EnqueueContinuationTest {
    private val handler = NetworkResponseHandler { String(it) }

    @Test
    fun sendsEncodedBodyAndResumesWithHandledResponse() {
        val (server, url) = echoServer()
        val text = ServiceFactory(1).invoke() as ProcessingState
        val o = Outcome()
        val out = text.enqueue_tZkwj4A(HttpClient.Method.POST, handler, url, 5000, 5000, RequestBody("ab".toByteArray()), true, null, o.plain)
        assertSame(I6.a_2.COROUTINE_SUSPENDED, out)
        // "ab" goes as Base64 "YWI=", comes back reversed
        assertEquals(D6.k_2("text/plain; charset=UTF-8 =IWY"), o.get())
        text.enqueue_tZkwj4A(HttpClient.Method.GET, handler, url + "missing", 5000, 5000, null, true, null, o.plain)
        runCatching { o.get() }.let { assertEquals(FileNotFoundException::class.java, it.exceptionOrNull()!!.javaClass) }
        server.stop(0)
    }
}
