// Stands in for the crash reporter's scope cache.
package io.sentry.cache

class PersistingScopeObserver(@JvmField val a: io.sentry.SentryOptions) {
    companion object {
        @JvmField
        val c: java.nio.charset.Charset = Charsets.UTF_8
    }
}
