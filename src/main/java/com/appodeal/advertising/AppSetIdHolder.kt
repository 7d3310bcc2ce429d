package com.appodeal.advertising

import com.google.android.gms.appset.AppSetIdInfo

/** Keeps the App Set ID result once the Play-services task gives it. */
class AppSetIdHolder {
    @Volatile
    @JvmField
    var info: AppSetIdInfo? = null


    fun store(info: AppSetIdInfo) {
        this.info = info
    }
}
