/*
 * Test helpers. Outcome catches the result a coroutine continuation is resumed with and passes it
 * to the test thread, and echoServer starts a local HTTP server for request tests.
 */
package testutil

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.*
import kotlin.coroutines.*

// What a chain of frames ends with
class Outcome {
    private val results = LinkedBlockingQueue<Result<Any?>>()
    // Resuming puts the Result in the queue, so a resume from any thread reaches get.
    val plain = Continuation<Any?>(EmptyCoroutineContext) { results.put(it) }

    // Waits up to 5 s. No result fails through !! with a NullPointerException, and a failed Result
    // rethrows its exception.
    fun get(): Any? = results.poll(5, TimeUnit.SECONDS)!!.getOrThrow()
}

// Answers "<Content-Type> <body reversed>", or 404 for /missing
fun echoServer(): String {
    // Port 0 lets the system pick a free port, and the returned URL reads it back.
    val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
    server.createContext("/") { ex ->
        val answer = (ex.requestHeaders.getFirst("Content-Type") + " ").toByteArray() + ex.requestBody.readBytes().reversedArray()
        ex.sendResponseHeaders(if (ex.requestURI.path == "/missing") 404 else 200, answer.size.toLong())
        // The length is sent first, so the body must be exactly answer.size bytes; closing the
        // stream ends the exchange.
        ex.responseBody.use { it.write(answer) }
    }
    server.start()
    return "http://localhost:${server.address.port}/"
}
