/*
 * Creates daemon threads named by kind: kind 4 gets one name, and every other kind gets the other.
 */
package threads

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(private val kind: Int) : ThreadFactory {
    override fun newThread(r: Runnable) =
        Thread(r, if (kind == 4) "ReplayIntegration-executor" else "ReplayCapture-executor").apply { isDaemon = true }
}
