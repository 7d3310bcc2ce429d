/*
 * Checks what ServiceFactory builds for each numeric id, through make, which creates a factory and
 * invokes it once. Several products read or change global holders (ContextHolder, TestModeHelper,
 * SegmentsHolder, Sentry, DebugHelper). The test sets those first, and their values stay for other
 * tests.
 */
package com.appodeal.ads.network.httpclients

import com.appodeal.ads.*
import com.appodeal.ads.analytics.models.AppEvent.MemoryWarning
import com.appodeal.ads.context.ContextHolder
import com.appodeal.ads.modules.common.internal.service.ServiceInfo
import com.appodeal.ads.segments.SegmentsHolder
import com.appodeal.ads.utils.debug.DebugHelper
import com.appodeal.ads.utils.debug.DebugKey.*
import com.appodeal.consent.ConsentManager
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class ServiceFactoryTest {
    private fun make(id: Int) = ServiceFactory(id).invoke()

    @Test
    fun products() {
        ContextHolder.instance.application = RuntimeEnvironment.getApplication()
        assertSame(ContextHolder.instance.application, (make(5) as AppPreferences).context)
        assertEquals(listOf("IAB_TCF_V1.1" to "IABConsent_", "IAB_TCF_V2.2" to "IABTCF_", "IAB_US_PRIVACY" to "IABUSPrivacy_String"),
            (make(7) as Array<*>).toList())
        TestModeHelper.testMode = true
        SegmentsHolder.segments += Segment()
        // Id 10 switches test mode off and marks existing segments as needing a reload.
        make(10)
        assertFalse(TestModeHelper.testMode || !SegmentsHolder.segments[0].state.reloadRequired)
        // Ids 13 and 14 give one shared object, while 15 gives a new one.
        assertSame(make(13), make(14))
        assertNotSame(make(13), make(15))
        io.sentry.Sentry.enabled = true
        assertEquals(ServiceInfo("sentry_analytics", "8.44.1", "0", true), make(16))
        // Ids 27 and 28 both give MemoryWarning, and -1 gives the same ConsentManager as 29.
        assertEquals(listOf(MemoryWarning, MemoryWarning, ConsentManager, ConsentManager), listOf(27, 28, 29, -1).map(::make))
    }

    @Test
    fun debugKeys() {
        // With no debug values set, id 22 gives null.
        assertNull(make(22))
        DebugHelper.values += mapOf(REPORT to "TRUE", TEST_MODE to "yes", TEST_ACTIVITY to "", HOST_URL to "  ", LOG_LEVEL to "debug")
        // REPORT reads TRUE as true, and TEST_MODE reads yes as false. An empty TEST_ACTIVITY
        // gives null, a blank HOST_URL gives an empty string, and LOG_LEVEL maps debug to
        // LogLevel.debug.
        assertEquals(listOf(true, false, null, "", com.appodeal.ads.utils.Log.LogLevel.debug), (22..26).map(::make))
        DebugHelper.values[LOG_LEVEL] = "DEBUG"
        // The level name must match in case, so DEBUG is rejected with IllegalArgumentException.
        assertTrue(runCatching { make(26) }.exceptionOrNull() is IllegalArgumentException)
    }
}
