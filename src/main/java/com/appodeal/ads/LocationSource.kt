/*
 * Wraps a Context with a Locator that reads the last known location: null without coarse-location
 * permission, else the passive or network provider's cached fix, for whatever Context getLocation
 * is given.
 */
package com.appodeal.ads

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager

class LocationSource(@JvmField val context: Context) {
    @JvmField val locator = Locator()

    /** The last known location when the app may read it, else null. */
    class Locator {
        fun getLocation(context: Context, passive: Boolean): Location? {
            if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) return null
            val manager = context.getSystemService(LocationManager::class.java)
            // With passive true it reuses fixes requested by other apps; null when the manager is
            // missing or no fix is cached.
            return manager?.getLastKnownLocation(if (passive) LocationManager.PASSIVE_PROVIDER else LocationManager.NETWORK_PROVIDER)
        }
    }
}
