package com.appodeal.ads.nativead.downloader;

import D6.m_2;

import android.content.Context;

public final class NativeAdDownloader {
    public final Context context;
    public final m_2 primaryLazy;
    public final m_2 secondaryLazy;

    public NativeAdDownloader(Context context) {
        this.context = context;
        // context is assigned before this is handed to either DownloaderInitializer, so both
        // always see it set.
        primaryLazy = Q8.d_2.R(new DownloaderInitializer(this, 0));
        secondaryLazy = Q8.d_2.R(new DownloaderInitializer(this, 1));
    }
}
