/*
 * Keeps debug values in a concurrent map; get returns null for keys that are not set.
 */
package com.appodeal.ads.utils.debug

import java.util.concurrent.ConcurrentHashMap

object DebugHelper {
    @JvmField
    val values = ConcurrentHashMap<DebugKey, String>()

    @JvmStatic
    fun get(key: DebugKey): String? = values[key]
}
