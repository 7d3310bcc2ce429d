/*
 * Enqueues a single request on the client with this continuation and, when resumed with label 1,
 * returns the value field of the stored result.
 */
package app.service

import com.appodeal.ads.network.HttpClient
import com.appodeal.ads.network.NetworkResponseHandler
import com.appodeal.ads.network.httpclients.ProcessingState
import com.appodeal.ads.network.httpclients.ServiceSuspendContinuation
import kotlin.coroutines.Continuation

// Loads from url through client: a GET without a request body, else a POST of it
class NetworkService(
    private val client: ProcessingState,
    private val url: String,
    private val handler: NetworkResponseHandler,
) {
    fun load(request: Any?, completion: Continuation<Any?>): Any? {
        val f = if (completion is ServiceSuspendContinuation && completion.label < 0) {
            // A resumed continuation carries its sign bit set; subtracting Int.MIN_VALUE clears
            // it, e.g. Int.MIN_VALUE + 1 becomes label 1.
            completion.apply { label -= Int.MIN_VALUE }
        } else ServiceSuspendContinuation(this, completion)
        if (f.label == 1) return (f.result.also(Q8.l_2::Y) as D6.k_2).value
        f.label = 1
        val method = if (request == null) HttpClient.Method.GET else HttpClient.Method.POST
        return client.enqueue_tZkwj4A(method, handler, url, 10_000, 10_000, request, true, null, f)
    }
}
