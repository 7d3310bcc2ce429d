/*
 * Looks up this app's own package info; any failure, such as an unknown package, yields null
 * instead of throwing.
 */
package com.appodeal.ads.utils.app

import android.content.Context
import android.content.pm.PackageInfo

class PackageInfoProvider {
    fun getPackageInfo(context: Context): PackageInfo? =
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0) }.getOrNull()

    companion object {
        @JvmField
        val g = PackageInfoProvider()
    }
}
