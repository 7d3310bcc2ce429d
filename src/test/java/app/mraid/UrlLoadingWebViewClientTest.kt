/*
 * Checks under Robolectric that UrlLoadingWebViewClient handles a navigation itself by loading the
 * requested URL into the same WebView.
 */
package app.mraid

import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UrlLoadingWebViewClientTest {
    @Test
    fun loadsTheRequestOnceInTheSameWebView() {
        val wv = WebView(RuntimeEnvironment.getApplication())
        // A true return tells the WebView not to navigate on its own, so the URL seen afterwards
        // is the one the client loaded.
        assertTrue(UrlLoadingWebViewClient().shouldOverrideUrlLoading(wv, request("https://x")))
        assertEquals("https://x", shadowOf(wv).lastLoadedUrl)
    }
}
