/*
 * Checks that ComponentFactory's integer type decides what invoke builds: an intent filter, a
 * fixed list, analytics event constants, objects sharing one storage, named coroutine scopes, a
 * JSON object and a downloader holder.
 */
package app.mraid

import android.content.Intent
import android.content.IntentFilter
import com.appodeal.ads.*
import com.appodeal.ads.analytics.models.AppEvent.*
import com.appodeal.ads.analytics.models.PublicApiEvent.SdkApiInitialized
import com.appodeal.ads.context.*
import kotlinx.coroutines.*
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class ComponentFactoryTest {
    private fun make(type: Int) = ComponentFactory(type).invoke()

    @Test
    fun eachTypeGivesItsProduct() {
        assertTrue((make(1) as IntentFilter).hasAction(Intent.ACTION_PACKAGE_ADDED))
        // Type 4 gives a fixed list of five objects.
        assertEquals(listOf(E2_2, A, X0_2, X2_2, M2_2), make(4))
        assertEquals(listOf(SdkApiInitialized, Pause, Resume, AdViewAttach, AdViewDetach), listOf(2, 23, 24, 27, 28).map(::make))
        // Types 12 and 13 build separate objects that share the same storage instance.
        assertSame((make(12) as com.appodeal.ads.privacy.b_2).storage, (make(13) as com.appodeal.ads.networking.cache.c_2).storage)
        assertEquals(listOf("initRequest", "configRequest"), listOf(16, 17).map { (make(it) as com.appodeal.ads.analytics.breadcrumbs.b_2).name })
        assertSame(ContextProvider.instance, (make(21) as com.appodeal.ads.context.c_2).provider)
        // Type 15's scope runs on an executor-backed dispatcher.
        assertTrue((make(15) as CoroutineScope).coroutineContext[CoroutineDispatcher] is ExecutorCoroutineDispatcher)
        assertEquals(listOf("ApdIabAdapter", "ApdIabAdapter", "ApdRequestCallbacks"),
            listOf(18, 19, 25).map { (make(it) as CoroutineScope).coroutineContext[CoroutineName]!!.name })
        assertEquals("Android", (make(26) as JSONObject).getString("os"))
        // Type 29 reads the application from ContextHolder, so it must be set first.
        ContextHolder.instance.application = RuntimeEnvironment.getApplication()
        assertSame(ContextHolder.instance.application, (make(29) as com.appodeal.ads.nativead.downloader.e_2).downloader.context)
    }

    @Test
    fun mainScopeRunsOnTheMainLooper() {
        var thread: Thread? = null
        (make(5) as CoroutineScope).launch { thread = Thread.currentThread() }
        // Type 5's scope dispatches to the main looper, so the launch body runs only once the
        // paused looper is idled.
        assertNull(thread)
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertSame(android.os.Looper.getMainLooper().thread, thread)
    }
}
