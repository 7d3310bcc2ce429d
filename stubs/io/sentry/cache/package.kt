// Stands in for the crash reporter's scope cache.
package io.sentry.cache

class PersistingScopeObserver(@JvmField val options: io.sentry.SentryOptions) {
    companion object {
        @JvmField
        val UTF_8: java.nio.charset.Charset = Charsets.UTF_8
    }
}
