/*
 * Holds one native-ad downloader built from the given context.
 */
package com.appodeal.ads.nativead.downloader

import android.content.Context

class e_2(context: Context) {
    @JvmField
    val downloader = NativeAdDownloader(context)
}
