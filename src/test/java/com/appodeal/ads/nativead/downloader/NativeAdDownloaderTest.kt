package com.appodeal.ads.nativead.downloader

import android.content.SharedPreferences
import java.io.File
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NativeAdDownloaderTest {
    @Test
    fun buildsEachPartOnceOnFirstRead() {
        val downloader = NativeAdDownloader(RuntimeEnvironment.getApplication())
        assertTrue(!downloader.primaryLazy.isInitialized() && !downloader.secondaryLazy.isInitialized())
        assertTrue((downloader.primaryLazy.value as File).isDirectory)
        assertTrue(downloader.secondaryLazy.value is SharedPreferences)
        assertSame(downloader.primaryLazy.value, downloader.primaryLazy.value)
    }
}
