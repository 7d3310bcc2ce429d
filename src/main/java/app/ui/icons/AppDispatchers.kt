/*
 * Each context is a constructor default that callers may replace; the defaults are a main-looper
 * Handler dispatcher, Dispatchers.IO and Dispatchers.Default.
 */
package app.ui.icons

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** The UI thread, blocking-I/O and CPU contexts that loaders switch between. */
class AppDispatchers(
    private val main: CoroutineContext = object : CoroutineDispatcher() {
        private val handler = Handler(Looper.getMainLooper())
        override fun dispatch(context: CoroutineContext, block: Runnable) {
            // Always posts, even on the main thread, so a block runs after the current message
            // rather than inline.
            handler.post(block)
        }
    },
    private val io: CoroutineContext = Dispatchers.IO,
    private val computation: CoroutineContext = Dispatchers.Default
) {
    fun main() = main
    fun io() = io
    fun computation() = computation
}
