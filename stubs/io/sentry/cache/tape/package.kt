// Stands in for the crash reporter's tape-backed object queue and its converters.
package io.sentry.cache.tape

import java.io.OutputStream

interface ObjectQueue {
    interface Converter<T> {
        fun from(source: ByteArray): T?
        fun toStream(value: T, sink: OutputStream)
    }
}

interface e_2<T> {
    fun h(o: T, stream: java.io.OutputStream)
    fun i(bs: ByteArray?): T
}
