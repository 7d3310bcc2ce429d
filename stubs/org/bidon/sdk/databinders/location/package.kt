// Stands in for the mediation SDK's location data source
package org.bidon.sdk.databinders.location

import android.content.Context

class LocationDataSourceImpl(private val context: Context) {
    companion object {
        @JvmStatic
        fun a(source: LocationDataSourceImpl): Any? = source.context.getSystemService(Context.LOCATION_SERVICE)
    }
}
