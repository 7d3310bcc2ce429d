/*
 * Turns media sources into bitmaps, video frames, thumbnails or playable Uris, reading cached
 * files through a cache manager that is fetched anew on each use. Lookups run on the io
 * dispatcher, decoding on the computation dispatcher, and callbacks on the main dispatcher.
 * startLoading launches a coroutine in the given scope, and decodeBitmap picks the cached-file
 * path or the base64 path. Each successful file load marks the file as used with the caller's
 * extra value, and each failure carries the cache lookup's exception if there is one, else a
 * generic "Unknown error".
 */
package app.media

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import android.provider.MediaStore
import app.ui.icons.AppDispatchers
import cache.MediaFileCacheManager
import files.FileUtils
import loader.Callback
import loader.Loader
import model.Base64Source
import model.ListSource
import model.LoadError
import source.MediaSource
import util.Base64Utils
import util.UrlDecoder
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaLoader(
    private val cacheManagerProvider: () -> MediaFileCacheManager?,
    private val coroutineScope: CoroutineScope,
    private val coroutineDispatchers: AppDispatchers
) : Loader {

    // Asked for on each use; null while the cache manager has not been initialized
    private val cacheManager get() = cacheManagerProvider()

    private fun createUnknownError(): Exception {
        return Exception("Unknown error")
    }

    /**
     * Callbacks are switched to the main dispatcher, so they run there whatever thread the load
     * finished on.
     */
    private suspend fun notifySuccess(callback: Callback, bitmap: Bitmap) = withContext(coroutineDispatchers.main()) {
        callback.onSuccess(bitmap)
    }

    private suspend fun notifyError(callback: Callback, loadError: LoadError) = withContext(coroutineDispatchers.main()) {
        callback.onError(loadError)
    }

    /**
     * A missing manager gives a failure, and a failure from getCachedFile passes through
     * unchanged; the file is marked used only when the lookup succeeded.
     */
    private suspend fun queryCacheList(sources: List<String>, extra: Any): Result<Uri> {
        return withContext(coroutineDispatchers.io()) {
            val manager = cacheManager
                ?: return@withContext Result.failure(IllegalStateException("`MediaFileCacheManager` not found, check initialization"))
            manager.getCachedFile(sources).map { file ->
                manager.markUsed(file, extra)
                Uri.fromFile(file)
            }
        }
    }

    private suspend fun decodeImageSource(source: Base64Source, options: BitmapFactory.Options): Result<Bitmap> {
        return withContext(coroutineDispatchers.computation()) {
            // Null bytes, a decode that throws and a decode that returns null all end in the same
            // failure message.
            val bytes = Base64Utils.decode(2, source.data)
            val bitmap = bytes?.let {
                runCatching { BitmapFactory.decodeByteArray(it, 0, it.size, options) }.getOrNull()
            }
            if (bitmap != null) Result.success(bitmap)
            else Result.failure(Exception("Can't decode image from base64"))
        }
    }

    /**
     * Does not mark the file used: callers do that only after the file has actually been decoded.
     */
    private suspend fun lookupCachedFile(mediaSource: ListSource): Result<File> {
        return withContext(coroutineDispatchers.io()) {
            cacheManager?.getCachedFile(mediaSource.sources)
                ?: Result.failure(IllegalStateException("`MediaFileCacheManager` not found, check initialization"))
        }
    }

    private suspend fun loadBitmap(mediaSource: ListSource, extra: Any, options: BitmapFactory.Options): Result<Bitmap> {
        return withContext(coroutineDispatchers.io()) {
            val cacheResult = lookupCachedFile(mediaSource)
            val mediaFile = cacheResult.getOrNull()

            val bitmap: Bitmap? = withContext(coroutineDispatchers.computation()) {
                // A missing, unreadable or zero-length file skips decoding, so the bitmap stays
                // null.
                if (mediaFile != null && FileUtils.isReadable(mediaFile) && mediaFile.length() > 0) {
                    runCatching {
                        BitmapFactory.decodeFile(mediaFile.path, options)
                    }.getOrNull()
                } else null
            }

            if (mediaFile != null && bitmap != null) {
                cacheManager?.markUsed(mediaFile, extra)
                Result.success(bitmap)
            } else {
                // When the lookup succeeded but decoding gave null, cacheResult holds no
                // exception, so the generic "Unknown error" is returned instead.
                Result.failure(cacheResult.exceptionOrNull() ?: createUnknownError())
            }
        }
    }

    suspend fun loadVideoFrame(mediaSource: ListSource, extra: Any): Result<Bitmap> {
        return withContext(coroutineDispatchers.io()) {
            val cacheResult = lookupCachedFile(mediaSource)
            val videoCache = cacheResult.getOrNull()

            val bitmap: Bitmap? = if (videoCache != null) {
                withContext(coroutineDispatchers.computation()) {
                    val frameExtractor = MediaMetadataRetriever()
                    // Any throwable from setDataSource or extraction yields null, and finally
                    // releases the retriever on every path.
                    try {
                        frameExtractor.setDataSource(videoCache.path)
                        // The embedded picture is decoded when there is one; otherwise a frame
                        // of the video itself is taken.
                        frameExtractor.embeddedPicture?.let {
                            BitmapFactory.decodeByteArray(it, 0, it.size)
                        } ?: frameExtractor.frameAtTime
                    } catch (ignored: Throwable) {
                        null
                    } finally {
                        frameExtractor.release()
                    }
                }
            } else null

            // The file is marked used only when a frame was obtained; as with bitmaps, a
            // successful lookup with no frame reports "Unknown error".
            if (videoCache != null && bitmap != null) {
                cacheManager?.markUsed(videoCache, extra)
                Result.success(bitmap)
            } else {
                Result.failure(cacheResult.exceptionOrNull() ?: createUnknownError())
            }
        }
    }

    // Cached files are looked up through the cache manager, streams are played from their url
    suspend fun resolveVideoUri(mediaSource: ListSource, extra: Any): Result<Uri> {
        return when (mediaSource.type) {
            ListSource.SourceType.FILE -> queryCacheList(mediaSource.sources, extra)
            ListSource.SourceType.URL -> {
                // first() throws NoSuchElementException on an empty list; it sits outside
                // runCatching, so that exception leaves this function instead of becoming a
                // failure Result.
                val sourceUrl = mediaSource.sources.first()
                // A decoding or parsing exception gives a failure whose message carries the raw,
                // undecoded url.
                val uri = runCatching { Uri.parse(UrlDecoder.decode(sourceUrl)) }.getOrNull()
                if (uri != null) {
                    Result.success(uri)
                } else {
                    Result.failure(Exception("Can't parse video stream url - $sourceUrl"))
                }
            }
        }
    }

    private suspend fun decodeBitmap(mediaSource: MediaSource, extra: Any): Result<Bitmap> {
        return withContext(coroutineDispatchers.io()) {
            // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, so a 1000x1000 image
            // takes 2 MB instead of 4 MB; inJustDecodeBounds false makes the pixels actually
            // decode.
            val bitmapOptions = BitmapFactory.Options().apply {
                inPreferredConfig = Bitmap.Config.RGB_565
                inJustDecodeBounds = false
            }
            // The when is the block's result, so its branches must cover every MediaSource subtype
            // for this to compile.
            when (mediaSource) {
                is ListSource -> loadBitmap(mediaSource, extra, bitmapOptions)
                is Base64Source -> decodeImageSource(mediaSource, bitmapOptions)
            }
        }
    }

    suspend fun loadVideoThumbnail(mediaSource: ListSource, extra: Any): Result<Bitmap> {
        return withContext(coroutineDispatchers.io()) {
            // mapCatching turns a null thumbnail, or an exception thrown by markUsed, into a
            // failure; the file is marked used only after a thumbnail was created.
            lookupCachedFile(mediaSource).mapCatching { cache ->
                val thumbnail = ThumbnailUtils.createVideoThumbnail(cache.path, MediaStore.Images.Thumbnails.MINI_KIND)
                    ?: throw createUnknownError()
                cacheManager?.markUsed(cache, extra)
                thumbnail
            }
        }
    }

    /**
     * Returns at once; the result arrives later through the callback. mediaSourceHolder is passed
     * on as the extra given to markUsed.
     */
    override fun startLoading(mediaSource: MediaSource, mediaSourceHolder: Any, callback: Callback) {
        coroutineScope.launch {
            val result = decodeBitmap(mediaSource, mediaSourceHolder)
            val bitmap = result.getOrNull()
            if (bitmap != null) {
                notifySuccess(callback, bitmap)
            } else {
                val error =
                    result.exceptionOrNull() ?: createUnknownError()
                // An exception with a null message is still reported, as "Unknown error".
                notifyError(callback, LoadError(error.message ?: "Unknown error"))
            }
        }
    }
}
