package codec

/** Counts a codec's pending items; [onFinished] runs when the last one is consumed. */
class CodecCallback(private val onFinished: () -> Unit) {
    @JvmField val lock = Any()
    @JvmField var shutDown = false
    @JvmField var pendingCount = 0L
    @JvmField var pendingError: IllegalStateException? = null

    fun finishPending() = onFinished()
}
