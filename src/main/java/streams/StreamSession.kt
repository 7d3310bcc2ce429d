package streams

import java.util.concurrent.ConcurrentLinkedQueue

/** A stream whose [resource] is opened on first use and whose errors are queued into [output]. */
class StreamSession(open: () -> StreamResource) {
    @JvmField val resource: Lazy<StreamResource> = lazy(open)
    @JvmField val output = ConcurrentLinkedQueue<Any>()
}
