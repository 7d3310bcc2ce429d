/*
 * Wraps a Closeable and forwards close to it, including any IOException it throws.
 */
package streams

import java.io.Closeable

class StreamResource(private val closeable: Closeable) {
    fun close() = closeable.close()
}
