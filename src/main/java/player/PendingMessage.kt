package player

/** A message for [target] that the sender can wait on until it has been processed. */
class PendingMessage(@JvmField val target: Target, @JvmField val type: Int, @JvmField val payload: Any?) {
    fun interface Target {
        @Throws(PlaybackFailureException::class)
        fun handleMessage(type: Int, payload: Any?)
    }

    private var processed = false
    private var delivered = false

    @Synchronized
    fun markAsProcessed(delivered: Boolean) {
        this.delivered = this.delivered or delivered
        processed = true
        (this as Object).notifyAll()
    }

    @Synchronized
    fun blockUntilDelivered(): Boolean {
        while (!processed) (this as Object).wait()
        return delivered
    }
}
