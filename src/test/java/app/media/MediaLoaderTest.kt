/*
 * Tests MediaLoader against a file cache in a temporary folder: bitmap loading from cached files
 * or Base64, with callbacks delivered on the main looper, and video frame, thumbnail and URI
 * resolution. Cached files are written with modification time 0, so a later nonzero time shows
 * which files the loader marked, and that happens only on success.
 */
package app.media

import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.util.Base64
import app.ui.icons.AppDispatchers
import cache.MediaFileCacheManager
import kotlinx.coroutines.*
import loader.Callback
import model.*
import model.ListSource.SourceType.*
import org.junit.Assert.*
import org.junit.*
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class MediaLoaderTest {
    @get:Rule val tmp = TemporaryFolder()
    private val cache by lazy { MediaFileCacheManager(tmp.root) }
    /**
     * The cache comes from a provider lambda, so a manager can be supplied later, and here it is
     * always present.
     */
    private val loader by lazy { MediaLoader({ cache }, CoroutineScope(Job()), AppDispatchers()) }
    private val png = ByteArrayOutputStream().also { Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    /**
     * Sets the modification time to 0 so any later marking by the loader can be seen.
     */
    private fun cached(name: String, bytes: ByteArray = png) = cache.fileFor(name).apply { writeBytes(bytes); setLastModified(0) }

    private fun load(source: MediaSource): String {
        var answer: String? = null
        // Each answer records whether the callback ran on the main looper, plus the bitmap config
        // or the error message.
        fun answer(s: Any?) { answer = "${Looper.myLooper() == Looper.getMainLooper()} $s" }
        loader.startLoading(source, this, object : Callback {
            override fun onSuccess(bitmap: Bitmap) = answer(bitmap.config)
            override fun onError(error: LoadError) = answer(error.message)
        })
        // Idles the paused main looper until the posted callback has run.
        while (answer == null) { Thread.sleep(5); shadowOf(Looper.getMainLooper()).idle() }
        return answer!!
    }

    @Test
    fun startLoadingDecodesCachedFileOrBase64OnTheMainThread() {
        val files = listOf(cached("a"), cached("e", ByteArray(0)))
        // In order: the first cached name in the list wins over the missing x, invalid Base64
        // fails, valid Base64 decodes, an empty file fails as Unknown error, and a list with
        // nothing cached names the list. Decoded bitmaps come back as RGB_565.
        assertEquals(listOf("true RGB_565", "true Can't decode image from base64", "true RGB_565", "true Unknown error", "true No cached file for [x]"),
            listOf(ListSource(listOf("x", "a"), FILE), Base64Source("A"), Base64Source(Base64.encodeToString(png, 2)),
                ListSource(listOf("e"), FILE), ListSource(listOf("x"), FILE)).map(::load))
        // Only the file that decoded has its time updated, and the empty one stays at 0.
        assertEquals(listOf(true, false), files.map { it.lastModified() > 0 })
    }

    @Test
    fun videoResultsMarkTheFileOnlyOnSuccess() = runBlocking {
        val file = cached("v")
        val source = ListSource(listOf("v"), FILE)
        // With no frame available, both video loads fail and leave the file unmarked.
        assertEquals("Unknown error", loader.loadVideoFrame(source, this).exceptionOrNull()?.message)
        assertEquals("Unknown error", loader.loadVideoThumbnail(source, this).exceptionOrNull()?.message)
        assertEquals(0L, file.lastModified())
        // Resolving the URI succeeds and marks the file.
        assertEquals(Uri.fromFile(file), loader.resolveVideoUri(source, this).getOrNull())
        assertTrue(file.lastModified() > 0)
        // URL sources use the first entry, percent-decoded, so %20 becomes a space.
        assertEquals(Uri.parse("https://a.b/v 1"), loader.resolveVideoUri(ListSource(listOf("https://a.b/v%201", "y"), URL), this).getOrNull())
        var manager: MediaFileCacheManager? = null
        val late = MediaLoader({ manager }, this, AppDispatchers())
        // A missing manager fails with this message, and the provider is read again on each call,
        // so setting it later works.
        assertEquals("`MediaFileCacheManager` not found, check initialization", late.resolveVideoUri(source, this).exceptionOrNull()?.message)
        manager = cache
        assertEquals(Uri.fromFile(file), late.resolveVideoUri(source, this).getOrNull())
        // Once a frame is registered for the file's path, frame loading returns the 4x4 bitmap.
        ShadowMediaMetadataRetriever.addFrame(file.path, 1, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        assertEquals(4, loader.loadVideoFrame(source, this).getOrNull()?.width)
    }
}
