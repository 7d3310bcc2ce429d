/*
 * Writes the message to Android's debug log under the given tag.
 */
package com.appodeal.ads.ext

import android.util.Log

fun logInternal(tag: String, message: String) {
    Log.d(tag, message)
}
