package com.appodeal.ads

import android.content.Intent
import android.content.IntentFilter

object AppodealPackageAddedReceiver {
    // The broadcasts the receiver listens to: an app package was added
    @JvmStatic
    fun a() = IntentFilter(Intent.ACTION_PACKAGE_ADDED).apply { addDataScheme("package") }
}
