// Stands in for the AndroidX lifecycle library's process lifecycle owner, registry and a renamed value holder.
package androidx.lifecycle

import java.util.concurrent.CopyOnWriteArrayList

enum class m_2 { ON_PAUSE, ON_STOP }

class LifecycleRegistry {
    @JvmField val observers = CopyOnWriteArrayList<(m_2) -> Unit>()

    fun handleLifecycleEvent(event: m_2) = observers.forEach { it(event) }
}

class ProcessLifecycleOwner {
    @JvmField var a = 0
    @JvmField var b = 0
    @JvmField var c = true
    @JvmField var d = true
    @JvmField val f = LifecycleRegistry()

    companion object {
        @JvmField val i = ProcessLifecycleOwner()
    }
}

class b0_2(@JvmField val value: Any?)

object O_2 {
    @JvmStatic fun f(holder: b0_2): Any? = holder.value
}
