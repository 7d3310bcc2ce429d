/*
 * Tests the web view clients installed by MRAID views, banners, session publishers and a browser
 * holder, mostly through DelegatingWebViewClient, whose mode selects the behaviour. The behaviours
 * covered are load and error tracking, renderer-crash handling, serving a bundled mraid.js,
 * command and URL routing, click gating and dropping a dead web view. One listener implements both
 * MRAID listener interfaces and turns every callback into a string in events, so each test checks
 * exactly what reached it and in what order. Command callbacks go through command, which throws
 * for boom, to show that a failing listener call still completes the page's call.
 */
package app.mraid

import android.net.Uri
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import banner.BannerView
import bannerkit.BannerAdView
import errors.AdError
import handlers.UrlHandlers
import jsbridge.JsCommand
import jsbridge.ScriptRegistry
import mraid.MraidView
import mraidcore.MraidAdView
import mraidcore.MraidAdViewListener
import mraiderrors.MraidError
import mraidkit.MraidScripts
import mraidkit.MraidViewListener
import nativebridgealt.WebBridgeSessionPublisher
import nativebridgeweb.WebSessionPublisher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Builds a main-frame GET request with no headers, where gesture marks a user tap.
 */
fun request(url: String, gesture: Boolean = false) = object : WebResourceRequest {
    override fun getUrl() = Uri.parse(url)
    override fun isForMainFrame() = true
    override fun isRedirect() = false
    override fun hasGesture() = gesture
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
}

@RunWith(RobolectricTestRunner::class)
class DelegatingWebViewClientTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<String>()
    /**
     * Detail reporting that the renderer crashed.
     */
    private val gone = object : RenderProcessGoneDetail() {
        override fun didCrash() = true
        override fun rendererPriorityAtExit() = 0
    }
    private val listener = object : MraidViewListener, MraidAdViewListener {
        override fun onLoaded(view: MraidView) { events += "loaded" }
        override fun onLoaded(view: MraidAdView) { events += "loaded" }
        override fun onCommand(view: MraidView, command: String, params: Map<*, *>) = command(command, params)
        override fun onCommand(view: MraidAdView, command: String, params: Map<*, *>) = command(command, params)
        override fun onUrl(view: MraidView, url: String) { events += url }
        override fun onUrl(view: MraidAdView, url: String) { events += url }
        override fun onErrorBeforeLoaded(view: MraidView, error: MraidError) { events += "beforeLoaded" }
        override fun onErrorBeforeShown(view: MraidView, error: MraidError) { events += "beforeShown" }
        override fun onErrorWhileShown(view: MraidView, error: MraidError) { events += "whileShown" }
        override fun onError(view: MraidAdView, error: AdError) { events += error.message!! }
    }

    private fun command(command: String, params: Map<*, *>) {
        // Throws for boom so a test can show that the page's call is still completed after a
        // listener failure.
        check(command != "boom")
        // Params are sorted by their string form so the event text does not depend on map order.
        events += "$command ${params.toSortedMap(compareBy { "$it" })}"
    }

    /**
     * Error code -2 with only the description varying, so the description alone decides the
     * disconnected flag.
     */
    private fun error(description: String) = object : WebResourceError() {
        override fun getErrorCode() = -2
        override fun getDescription() = description
    }

    /**
     * Reads the client installed on the web view through its Robolectric shadow.
     */
    private fun WebView.client() = shadowOf(this).webViewClient
    private fun WebView.lastJs() = shadowOf(this).lastEvaluatedJavascript

    @Test
    fun mode6LoadsOnceAndTracksErrors() {
        val c = MraidView(ctx, listener).controller
        val wv = c.webView
        wv.client().onPageStarted(wv, "https://ad", null)
        // A second page finish does not report loaded again.
        repeat(2) { wv.client().onPageFinished(wv, "https://ad") }
        assertEquals(listOf("loaded"), events)
        assertTrue(c.viewVisibility.ready)
        // Loading pushes viewable false into the page.
        assertEquals("mraid.setViewable(false);", wv.lastJs())
        // A name-resolution error leaves the flag off, and only the internet-disconnected
        // description sets it.
        wv.client().onReceivedError(wv, -2, "net::ERR_NAME_NOT_RESOLVED", "https://ad")
        assertFalse(c.internetDisconnected)
        wv.client().onReceivedError(wv, request("https://ad"), error("net::ERR_INTERNET_DISCONNECTED"))
        assertTrue(c.internetDisconnected)
    }

    @Test
    fun mode6ReportsRendererCrashByStage() {
        // Each pair sets loaded and exposed, and the crash is reported as before loaded, before
        // shown or while shown.
        for ((loaded, exposed) in listOf(false to false, true to false, true to true)) {
            val view = MraidView(ctx, listener)
            view.loaded.set(loaded)
            view.exposed.set(exposed)
            val wv = view.controller.webView
            // The crash counts as handled, and the web view is destroyed and detached.
            assertTrue(wv.client().onRenderProcessGone(wv, gone))
            assertTrue(shadowOf(wv).wasDestroyCalled())
            assertNull(wv.parent)
        }
        assertEquals(listOf("beforeLoaded", "beforeShown", "whileShown"), events)
    }

    @Test
    fun mode6ServesBundledMraidJs() {
        val wv = MraidView(ctx, listener).controller.webView
        // Matching ignores case, the path before the name and any query string.
        for (url in listOf("https://cdn/x/mraid.js?v=1", "https://cdn/MRAID.JS")) {
            val response: WebResourceResponse = wv.client().shouldInterceptRequest(wv, request(url))!!
            assertEquals("text/javascript", response.mimeType)
            assertEquals(MraidScripts.mraidJs(), response.data.reader().readText())
        }
        assertTrue(MraidScripts.mraidJs().contains("nativeCallComplete: function"))
        // mraid.json is not intercepted and loads normally.
        assertNull(wv.client().shouldInterceptRequest(wv, request("https://cdn/mraid.json")))
    }

    @Test
    fun mode6RunsCommandsBridgeCallsAndUrls() {
        val wv = MraidView(ctx, listener).controller.webView
        val done = "mraid.nativeCallComplete();"
        // An mraid URL becomes a command whose params are the decoded query plus command, after
        // which nativeCallComplete runs in the page.
        assertTrue(wv.client().shouldOverrideUrlLoading(wv, request("mraid://open?url=https%3A%2F%2Fx")))
        assertEquals(done, wv.lastJs())
        // Clears the last script so the next check sees a new evaluation.
        wv.evaluateJavascript("", null)
        // The listener throws on boom, yet the call is still completed.
        assertTrue(wv.client().shouldOverrideUrlLoading(wv, "mraid://boom"))
        assertEquals(done, wv.lastJs())
        wv.evaluateJavascript("", null)
        // An mraid URL without a command is consumed but sends no event.
        assertTrue(wv.client().shouldOverrideUrlLoading(wv, "mraid://?a=1"))
        val bridge = JsCommand("omid")
        // A registered command scheme sends omid URLs to the listener, and the finally block
        // removes it so later tests don't see it.
        ScriptRegistry.commands += bridge
        try {
            assertTrue(wv.client().shouldOverrideUrlLoading(wv, "omid://ping?a=1"))
        } finally {
            ScriptRegistry.commands -= bridge
        }
        assertTrue(wv.client().shouldOverrideUrlLoading(wv, "https://landing"))
        // A plain URL goes to onUrl and runs no script after the reset.
        assertEquals("", wv.lastJs())
        assertEquals(listOf("open {command=open, url=https://x}", "ping {a=1, command=ping}", "https://landing"), events)
    }

    @Test
    fun mode1RunsTheOlderController() {
        val view = MraidAdView(ctx, listener)
        val c = view.controller
        val wv = c.webView
        wv.client().onPageStarted(wv, "https://ad", null)
        repeat(2) { wv.client().onPageFinished(wv, "https://ad") }
        // The older controller starts its visibility tracker on load.
        assertTrue(view.visibilityTracker.started)
        assertEquals("mraid.setViewable(false);", wv.lastJs())
        wv.client().onReceivedError(wv, request("https://ad"), error("net::ERR_INTERNET_DISCONNECTED"))
        assertTrue(c.internetDisconnected)
        assertTrue(wv.client().shouldOverrideUrlLoading(wv, request("mraid://close")))
        assertEquals("mraid.nativeCallComplete();", wv.lastJs())
        val handler = UrlHandlers.UrlHandler { it.endsWith("handled") }
        UrlHandlers.handlers += handler
        assertTrue(wv.client().shouldOverrideUrlLoading(wv, "https://handled"))
        assertTrue(wv.client().shouldOverrideUrlLoading(wv, "https://landing"))
        UrlHandlers.handlers -= handler
        // A renderer crash stops the tracker, destroys the web view and reports a fixed error
        // message.
        assertTrue(wv.client().onRenderProcessGone(wv, gone))
        assertTrue(view.visibilityTracker.stopped && shadowOf(wv).wasDestroyCalled())
        assertEquals(listOf("loaded", "close {command=close}", "https://landing", "WebViewClient - onRenderProcessGone"), events)
    }

    @Test
    fun mode2WrapsAClientBehindTheUrlGate() {
        val wrapped = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) { events += url }
            override fun shouldOverrideUrlLoading(view: WebView, url: String) = url.endsWith("stay")
            override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail) = true
        }
        // The wrapped client still receives the page-finished and crash callbacks.
        val client = DelegatingWebViewClient(wrapped)
        val wv = WebView(ctx)
        client.onPageFinished(wv, "https://page")
        assertTrue(client.onRenderProcessGone(wv, gone))
        // The market link is claimed even though the wrapped client would return false for it.
        assertTrue(client.shouldOverrideUrlLoading(wv, request("market://details?id=x")))
        assertTrue(client.shouldOverrideUrlLoading(wv, "https://x/stay"))
        // Other URLs get the wrapped client's answer, which is false here.
        assertFalse(client.shouldOverrideUrlLoading(wv, request("https://x/go")))
        assertEquals(listOf("https://page"), events)
    }

    @Test
    fun modes3And7StyleClickAndDropTheBanner() {
        val b3 = BannerView(ctx) { events += "3 $it" }
        val b7 = BannerAdView(ctx) { events += "7 $it" }
        for ((wv, container) in listOf(b3.webView to { b3.container }, b7.webView to { b7.container })) {
            val parent = FrameLayout(ctx).apply { addView(container()) }
            wv.client().onPageFinished(wv, "https://ad")
            // After load, the banner web view gets a transparent background and a software layer.
            assertEquals(0, shadowOf(wv).backgroundColor)
            assertEquals(View.LAYER_TYPE_SOFTWARE, wv.layerType)
            // Both navigations are claimed, but only the one with a gesture reaches the click
            // callback.
            assertTrue(wv.client().shouldOverrideUrlLoading(wv, request("https://a")))
            assertTrue(wv.client().shouldOverrideUrlLoading(wv, request("https://b", gesture = true)))
            // The crash removes the container from its parent and clears it, and a second crash is
            // still handled without it.
            assertTrue(wv.client().onRenderProcessGone(wv, gone))
            assertEquals(0, parent.childCount)
            assertNull(container())
            assertTrue(wv.client().onRenderProcessGone(wv, gone))
        }
        assertEquals(listOf("3 https://b", "7 https://b"), events)
    }

    @Test
    fun modes4And5DropTheirDeadWebView() {
        val own = WebView(ctx)
        val other = WebView(ctx)
        val p4 = WebSessionPublisher(own)
        val p5 = WebBridgeSessionPublisher(WebView(ctx))
        // Given a different web view, the mode 4 client destroys that one and keeps the
        // publisher's own.
        assertTrue(DelegatingWebViewClient(p4, 4).onRenderProcessGone(other, gone))
        assertSame(own, p4.webView)
        assertTrue(shadowOf(other).wasDestroyCalled())
        // A crash of the publisher's own web view clears its reference.
        assertTrue(own.client().onRenderProcessGone(own, gone))
        assertNull(p4.webView)
        val wv5 = p5.webView!!
        assertTrue(wv5.client().onRenderProcessGone(wv5, gone))
        assertNull(p5.webView)
        assertTrue(shadowOf(wv5).wasDestroyCalled())
    }

    @Test
    fun mode0OpensNavigationsInTheBrowser() {
        val wv = WebView(ctx)
        val holder = BrowserHolder(wv)
        // The request overload opens the URL in the holder's browser web view, while the string
        // overload does not override loading.
        assertTrue(wv.client().shouldOverrideUrlLoading(wv, request("https://x")))
        assertEquals("https://x", shadowOf(holder.browser.webView).lastLoadedUrl)
        assertFalse(wv.client().shouldOverrideUrlLoading(wv, "https://y"))
    }
}
