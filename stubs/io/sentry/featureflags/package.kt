// Stands in for the crash reporter's feature-flag buffer.
package io.sentry.featureflags

interface b_2 {
    fun clear()
    fun clone(): b_2
    fun getFeatureFlags(): io.sentry.protocol.j_2?
}
