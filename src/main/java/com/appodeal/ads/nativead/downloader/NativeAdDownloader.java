/*
 * Keeps an Android context and two lazy values, each built by a DownloaderInitializer (ids 0 and
 * 1) that is handed this instance.
 */
package com.appodeal.ads.nativead.downloader;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.content.Context;

public final class NativeAdDownloader {
    public final Context context;
    public final Lazy primaryLazy;
    public final Lazy secondaryLazy;

    public NativeAdDownloader(Context context) {
        this.context = context;
        // Neither initializer runs here; each runs on the first read of its lazy, after context is
        // already set.
        primaryLazy = LazyKt.lazy(new DownloaderInitializer(this, 0));
        secondaryLazy = LazyKt.lazy(new DownloaderInitializer(this, 1));
    }
}
