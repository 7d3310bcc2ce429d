/*
 * Sends each emitted value's string form to trackEvent as a resumable suspend call, returning Unit
 * once resumed.
 */
package M

import com.appodeal.ads.services.AppodealServices
import com.appodeal.ads.services.ua.EmitContinuation
import kotlin.coroutines.Continuation

// Collects a flow of events into the services' trackEvent
class EventCollector(private val services: AppodealServices) {
    fun emit(value: Any?, completion: Continuation<Any?>): Any? {
        // A resumed continuation arrives with its sign bit set; subtracting Int.MIN_VALUE clears
        // it, e.g. Int.MIN_VALUE + 1 gives label 1.
        val f = if (completion is EmitContinuation && completion.label < 0) {
            completion.apply { label -= Int.MIN_VALUE }
        } else EmitContinuation(this, completion)
        if (f.label == 1) return Unit.also { Q8.l_2.Y(f.result) }
        f.label = 1
        return services.trackEvent(value.toString(), null, null, f)
    }
}
