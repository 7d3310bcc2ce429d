/*
 * Keeps mutable global framework, engine version and segment id; the getters fall back to
 * "native", an empty string and -1.
 */
package com.appodeal.ads

object Appodeal {
    @JvmField var framework: String? = null
    @JvmField var engineVersion: String? = null
    @JvmField var segmentId = -1L

    @JvmStatic
    fun getFrameworkName(): String = framework ?: "native"

    @JvmStatic
    fun getEngineVersion(): String = engineVersion ?: ""

    @JvmStatic
    fun getSegmentId(): Long = segmentId
}
