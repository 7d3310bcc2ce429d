package audio

import shared.ValueHolder

/** Kind 4 hands [value] to the holder's consumers on the thread it is posted to. */
class DeferredTask(private val kind: Int, private val holder: ValueHolder, private val value: Int?) : Runnable {
    override fun run() {
        if (kind == 4) holder.consumers.forEach { it(value) }
    }
}
