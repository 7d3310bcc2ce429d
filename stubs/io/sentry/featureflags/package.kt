// Stands in for the crash reporter's feature-flag buffer.
package io.sentry.featureflags

interface IFeatureFlagBuffer {
    fun clear()
    fun clone(): IFeatureFlagBuffer
    fun getFeatureFlags(): io.sentry.protocol.FeatureFlags?
}
