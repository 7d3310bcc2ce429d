/*
 * Caches the device's Android API level, read once from Build.VERSION.SDK_INT when the object
 * initializes.
 */
package platform

import android.os.Build

object PlatformInfo {
    @JvmField val sdkInt = Build.VERSION.SDK_INT
}
