package testutil

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

// Records what a chain of frames ends with; frame is the c_2 completion some callees require
class Outcome {
    private val results = LinkedBlockingQueue<Result<Any?>>()
    val plain = Continuation<Any?>(EmptyCoroutineContext) { results.put(it) }
    val frame = object : J6.c_2(plain) {
        override fun invokeSuspend(result: Any?) = result
    }

    fun get(): Any? = results.poll(5, TimeUnit.SECONDS)!!.getOrThrow()
}

// A local server that answers each POST body reversed (GET: "ad"), with its Content-Type prepended
fun echoServer(): Pair<HttpServer, String> {
    val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
    server.createContext("/") { ex ->
        val body = ex.requestBody.readBytes().reversedArray().takeIf { it.isNotEmpty() } ?: "ad".toByteArray()
        val answer = ex.requestHeaders.getFirst("Content-Type").toByteArray() + " ".toByteArray() + body
        ex.sendResponseHeaders(if (ex.requestURI.path == "/missing") 404 else 200, answer.size.toLong())
        ex.responseBody.use { it.write(answer) }
    }
    server.start()
    return server to "http://localhost:${server.address.port}/"
}
