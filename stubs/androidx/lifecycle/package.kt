// Stands in for the AndroidX lifecycle library's lifecycle events, process lifecycle owner, registry and a renamed value holder.
package androidx.lifecycle

import java.util.concurrent.CopyOnWriteArrayList

abstract class Lifecycle {
    enum class Event { ON_PAUSE, ON_STOP }
}

class LifecycleRegistry {
    @JvmField val observers = CopyOnWriteArrayList<(Lifecycle.Event) -> Unit>()

    fun handleLifecycleEvent(event: Lifecycle.Event) = observers.forEach { it(event) }
}

class ProcessLifecycleOwner {
    @JvmField var startedCounter = 0
    @JvmField var resumedCounter = 0
    @JvmField var pauseSent = true
    @JvmField var stopSent = true
    @JvmField val registry = LifecycleRegistry()
}

class b0_2(@JvmField val value: Any?)

object O_2 {
    @JvmStatic fun f(holder: b0_2): Any? = holder.value
}
