/*
 * Pairs a Context with a StorageHolder in two public read-only fields.
 */
package com.appodeal.ads

import android.content.Context
import com.appodeal.ads.storage.StorageHolder

class AppPreferences(@JvmField val context: Context, @JvmField val storage: StorageHolder)
