// Stands in for the crash reporter's scope cache.
package io.sentry.cache

class f_2(@JvmField val a: io.sentry.C2_2) {
    companion object {
        @JvmField
        val c: java.nio.charset.Charset = Charsets.UTF_8
    }
}
