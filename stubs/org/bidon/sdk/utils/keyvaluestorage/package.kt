// Stands in for the mediation SDK's key-value storage
package org.bidon.sdk.utils.keyvaluestorage

import android.content.Context

class KeyValueStorageImpl(private val context: Context) {
    companion object {
        @JvmStatic
        fun a(storage: KeyValueStorageImpl): Any? = storage.context.getSharedPreferences("bidon", Context.MODE_PRIVATE)
    }
}
