package app.mraid

import android.content.Intent
import android.content.IntentFilter
import com.appodeal.ads.A
import com.appodeal.ads.E2_2
import com.appodeal.ads.M2_2
import com.appodeal.ads.X0_2
import com.appodeal.ads.X2_2
import com.appodeal.ads.analytics.breadcrumbs.b_2
import com.appodeal.ads.analytics.models.AppEvent
import com.appodeal.ads.analytics.models.PublicApiEvent
import com.appodeal.ads.context.ContextHolder
import com.appodeal.ads.context.g_2
import com.appodeal.ads.nativead.downloader.e_2
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ComponentFactoryTest {
    private fun make(type: Int) = ComponentFactory(type).invoke()

    @Test
    fun eachTypeGivesItsProduct() {
        assertEquals(0, (make(0) as IndexedComponent).index)
        assertTrue((make(1) as IntentFilter).hasAction(Intent.ACTION_PACKAGE_ADDED))
        assertEquals(listOf(E2_2, A, X0_2, X2_2, M2_2), make(4))
        assertEquals(listOf(PublicApiEvent.SdkApiInitialized, AppEvent.Pause, AppEvent.Resume, AppEvent.AdViewAttach, AppEvent.AdViewDetach),
            listOf(2, 23, 24, 27, 28).map(::make))
        assertSame((make(12) as com.appodeal.ads.privacy.b_2).storage, (make(13) as com.appodeal.ads.networking.cache.c_2).storage)
        assertSame(make(11), make(11))
        assertEquals(listOf("initRequest", "configRequest"), listOf(16, 17).map { (make(it) as b_2).name })
        assertSame(g_2.b, (make(21) as com.appodeal.ads.context.c_2).provider)
        assertTrue(make(14) is kotlinx.coroutines.c_2)
        listOf(5, 15).forEach { assertTrue(make(it) is CoroutineScope) }
        assertEquals(listOf("ApdIabAdapter", "ApdIabAdapter", "ApdRequestCallbacks"),
            listOf(18, 19, 25).map { (make(it) as CoroutineScope).coroutineContext[CoroutineName]!!.name })
        assertEquals("Android", (make(26) as JSONObject).getString("os"))
        val app = RuntimeEnvironment.getApplication()
        ContextHolder.instance.application = app
        assertSame(app, (make(29) as e_2).downloader.context)
    }
}
