package com.appodeal.ads.network.httpclients

import com.appodeal.ads.AppPreferences
import com.appodeal.ads.Segment
import com.appodeal.ads.TestModeHelper
import com.appodeal.ads.analytics.models.AppEvent
import com.appodeal.ads.context.ContextHolder
import com.appodeal.ads.modules.common.internal.service.ServiceInfo
import com.appodeal.ads.network.encoders.Encoder.protobuf
import com.appodeal.ads.network.encoders.Encoder.text
import com.appodeal.ads.networking.processors.RequestProcessor
import com.appodeal.ads.segments.SegmentsHolder
import com.appodeal.ads.targeting.TargetingService
import com.appodeal.ads.utils.Log
import com.appodeal.ads.utils.debug.DebugHelper
import com.appodeal.ads.utils.debug.DebugKey
import com.appodeal.consent.ConsentManager
import kotlinx.coroutines.CoroutineName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ServiceFactoryTest {
    private fun make(id: Int) = ServiceFactory(id).invoke()

    @Test
    fun httpClientSetups() {
        val (json, plain, proto) = (0..2).map { make(it) as ProcessingState }
        assertEquals(mapOf("Content-Type" to listOf("application/json; charset=UTF-8")), json.headers)
        assertEquals(listOf(emptyList<Any>(), emptyList()), listOf(json.encoders, json.decoders))
        assertEquals(listOf("text/plain; charset=UTF-8"), plain.headers["Content-Type"])
        assertEquals(listOf(listOf(protobuf, text), listOf(protobuf)), listOf(plain.encoders, plain.decoders))
        assertEquals(listOf("application/x-protobuf"), proto.headers["Content-Type"])
        assertEquals(listOf(listOf(protobuf), listOf(protobuf)), listOf(proto.encoders, proto.decoders))
    }

    @Test
    fun products() {
        val app = RuntimeEnvironment.getApplication()
        ContextHolder.instance.application = app
        assertSame(app, (make(5) as AppPreferences).context)
        assertSame(ContextHolder.instance, (make(4) as RequestProcessor).contextHolder)
        assertEquals(listOf("IAB_TCF_V1.1" to "IABConsent_", "IAB_TCF_V2.2" to "IABTCF_", "IAB_US_PRIVACY" to "IABUSPrivacy_String"),
            (make(7) as Array<*>).toList())
        TestModeHelper.testMode = true
        SegmentsHolder.segments += listOf(Segment(), Segment())
        assertEquals(Unit, make(10))
        assertEquals(false, TestModeHelper.testMode)
        assertTrue(SegmentsHolder.segments.all { it.state.reloadRequired })
        assertSame(make(13), make(14))
        assertNotSame(make(13), make(15))
        io.sentry.F1_2.enabled = true
        assertEquals(ServiceInfo("sentry_analytics", "8.44.1", "0", true), make(16))
        assertEquals(CoroutineName("ApdTargetingParams"), (make(19) as TargetingService).scope.coroutineContext[CoroutineName])
        assertSame(AppEvent.MemoryWarning, make(27))
        assertSame(AppEvent.MemoryWarning, make(28))
        assertSame(ConsentManager, make(29))
        assertSame(ConsentManager, make(-1))
    }

    @Test
    fun debugKeys() {
        assertEquals(null, make(22))
        DebugHelper.values += mapOf(DebugKey.REPORT to "TRUE", DebugKey.TEST_MODE to "yes", DebugKey.TEST_ACTIVITY to "",
            DebugKey.HOST_URL to " h ", DebugKey.LOG_LEVEL to "debug")
        assertEquals(listOf(true, false, null, "h", Log.LogLevel.debug), (22..26).map(::make))
        DebugHelper.values[DebugKey.HOST_URL] = "  "
        DebugHelper.values[DebugKey.LOG_LEVEL] = "DEBUG"
        assertEquals("", make(25))
        assertTrue(runCatching { make(26) }.exceptionOrNull() is IllegalArgumentException)
    }
}
