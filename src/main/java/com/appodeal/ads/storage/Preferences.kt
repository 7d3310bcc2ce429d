package com.appodeal.ads.storage

import android.content.Context
import android.content.SharedPreferences

/** The context is given at construction or set once the app starts. */
class Preferences(@JvmField var context: Context? = null) {
    fun a(kind: d_2): SharedPreferences = context!!.getSharedPreferences(kind.fileName, Context.MODE_PRIVATE)
}
