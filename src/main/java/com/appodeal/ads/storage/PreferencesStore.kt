package com.appodeal.ads.storage

import android.content.Context
import android.content.SharedPreferences
import app.factory.SwitchingSupplier
import com.appodeal.ads.context.ContextProvider
import com.appodeal.ads.network.httpclients.ServiceFactory

/**
 * The key-value store: preference files of the given context, else the app's; written on the "shared_prefs"
 * thread through scope b.
 */
class PreferencesStore(@JvmField var context: Context? = null) {
    @JvmField val a = lazy(ServiceFactory(17))
    @JvmField val b = lazy(SwitchingSupplier(this, 13))

    fun a(kind: PreferencesFile): SharedPreferences =
        (context ?: ContextProvider.b.a.getApplicationContext()).getSharedPreferences(kind.fileName, Context.MODE_PRIVATE)
}
