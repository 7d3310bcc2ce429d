package futures

import app.serialization.DispatchFunction1
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.Job

/** Mirrors [job]'s failure or cancellation into [future]; a normal end must have completed it. */
class FutureBridge(job: Job) {
    class Future : CompletableFuture<Any?>() {
        fun fail(error: Throwable) = completeExceptionally(error)
    }

    @JvmField val future = Future()

    init {
        val handler = DispatchFunction1(this, 17)
        job.invokeOnCompletion { handler.invoke(it) }
    }
}
