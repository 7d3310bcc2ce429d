package com.appodeal.ads.nativead.downloader;

import D6.m_2;

import app.mraid.ComponentFactory;

public abstract class DownloaderLazyHolder {
    public static final m_2 downloaderHelper = Q8.d_2.R(new ComponentFactory(29));
}
