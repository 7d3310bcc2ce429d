/*
 * Checks by identity that ServiceRegistry's shared instance is the companion object itself.
 */
package app.mraid

import org.junit.Assert.assertSame
import org.junit.Test

class ServiceRegistryTest {
    @Test
    fun sharesTheOneCompanion() = assertSame(ServiceRegistryCompanion, ServiceRegistry.SHARED_INSTANCE)
}
