package com.appodeal.ads.storage

import android.content.Context
import android.content.SharedPreferences
import app.factory.SwitchingSupplier
import com.appodeal.ads.context.ContextProvider
import com.appodeal.ads.network.httpclients.ServiceFactory

/**
 * The key-value store: preference files of the given context, else the app's; written on the "shared_prefs"
 * thread through scope.
 */
class PreferencesStore(@JvmField var context: Context? = null) {
    @JvmField val dispatcher = lazy(ServiceFactory(17))
    @JvmField val scope = lazy(SwitchingSupplier(this, 13))

    fun getSharedPreferences(kind: PreferencesFile): SharedPreferences =
        (context ?: ContextProvider.instance.contextHolder.getApplicationContext()).getSharedPreferences(kind.fileName, Context.MODE_PRIVATE)
}
