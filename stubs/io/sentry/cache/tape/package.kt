// Stands in for the crash reporter's tape-backed object queue.
package io.sentry.cache.tape

import java.io.OutputStream

interface ObjectQueue {
    interface Converter<T> {
        fun from(source: ByteArray): T?
        fun toStream(value: T, sink: OutputStream)
    }
}
