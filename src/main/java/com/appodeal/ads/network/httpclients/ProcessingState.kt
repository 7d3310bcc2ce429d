/*
 * Runs one HTTP request as a hand-written suspending call with a continuation frame. The first
 * pass copies the arguments into the frame, sets label 1 and starts a thread that sends the
 * request and reads the whole body. That thread's resume brings a second pass, which decodes the
 * bytes and hands them to the response handler. The shared headers, encoders and decoders belong
 * to the instance and apply to every request.
 */
package com.appodeal.ads.network.httpclients

import app.request.RequestBody
import com.appodeal.ads.network.HttpClient
import com.appodeal.ads.network.NetworkResponseHandler
import com.appodeal.ads.network.encoders.Encoder
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ProcessingState(
    @JvmField val headers: Map<String, List<String>>,
    @JvmField val encoders: List<Encoder>,
    @JvmField val decoders: List<Encoder>,
) {
    // Sends the request on its own thread and resumes with what the handler makes of the decoded response
    fun enqueue_tZkwj4A(
        method: Any?, responseHandler: Any?, url: Any?, connectTimeout: Long, readTimeout: Long,
        body: Any?, followRedirects: Boolean, extraHeaders: Any?, completion: Continuation<Any?>,
    ): Any? {
        // A resumed frame has its sign bit set; clearing that bit reuses the frame, otherwise a
        // new frame wraps the caller.
        val f = if (completion is EnqueueContinuation && completion.label < 0) {
            completion.apply { label -= Int.MIN_VALUE }
        } else EnqueueContinuation(this, completion)
        if (f.label == 1) {
            val response = decoders.fold(f.result.also(Q8.l_2::Y) as ByteArray) { bytes, d -> d.decode(bytes) }
            return f.responseHandler.handle(response)
        }
        f.state = this
        f.method = method as HttpClient.Method
        f.responseHandler = responseHandler as NetworkResponseHandler
        f.url = url as String
        f.body = body as RequestBody?
        f.followRedirects = followRedirects
        // Label 1 is set before the thread starts, so even an immediate resume takes the decode
        // branch.
        f.label = 1
        thread {
            f.resumeWith(runCatching {
                val c = URL(f.url).openConnection() as HttpURLConnection
                c.requestMethod = f.method.name
                c.connectTimeout = connectTimeout.toInt()
                c.readTimeout = readTimeout.toInt()
                c.instanceFollowRedirects = f.followRedirects
                // Values are joined with ", ", so [a, b] sends "a, b"; the extra headers are set
                // afterwards and replace any with the same name.
                headers.forEach { (k, v) -> c.setRequestProperty(k, v.joinToString()) }
                (extraHeaders as Map<*, *>?)?.forEach { (k, v) -> c.setRequestProperty("$k", "$v") }
                f.body?.let { b ->
                    c.doOutput = true
                    c.outputStream.use { it.write(encoders.fold(b.bytes) { bytes, e -> e.encode(bytes) }) }
                }
                c.inputStream.use { it.readBytes() }
            })
        }
        return COROUTINE_SUSPENDED
    }
}
