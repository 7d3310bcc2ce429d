package shared

import common.ThreadPoster
import java.util.concurrent.CopyOnWriteArrayList

/** A value and the consumers that [poster] delivers its changes to. */
class ValueHolder(@JvmField val poster: ThreadPoster) {
    @JvmField @Volatile var value: Any? = null
    @JvmField val consumers = CopyOnWriteArrayList<(Any?) -> Unit>()
}
