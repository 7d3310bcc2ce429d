/*
 * Checks that NativeAdDownloader exposes two lazy values, a directory File and SharedPreferences,
 * and that reading one twice gives the same object.
 */
package com.appodeal.ads.nativead.downloader

import android.content.SharedPreferences
import java.io.File
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class NativeAdDownloaderTest {
    @Test
    fun buildsEachPartOnceOnFirstRead() {
        val downloader = NativeAdDownloader(RuntimeEnvironment.getApplication())
        assertTrue((downloader.primaryLazy.value as File).isDirectory && downloader.secondaryLazy.value is SharedPreferences)
        assertSame(downloader.primaryLazy.value, downloader.primaryLazy.value)
    }
}
