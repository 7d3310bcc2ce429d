/*
 * Holds one process-wide lazy value that ComponentFactory 29 creates the first time it is read.
 */
package com.appodeal.ads.nativead.downloader;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.mraid.ComponentFactory;

public abstract class DownloaderLazyHolder {
    public static final Lazy downloaderHelper = LazyKt.lazy(new ComponentFactory(29));
}
