package com.appodeal.ads.nativead.downloader

import android.content.Context
import java.io.File

class DownloaderInitializer(private val downloader: NativeAdDownloader, private val id: Int) : () -> Any {
    // 0: the directory downloaded native-ad images go to; 1: the store of their download records
    override fun invoke(): Any = if (id == 0) File(downloader.context.cacheDir, "native_ads").apply { mkdirs() }
    else downloader.context.getSharedPreferences("native_ads", Context.MODE_PRIVATE)
}
