/*
 * An immutable value bundle of ifa, session id, UUID and uptimes, app uptimes, package name,
 * version and segment id, compared field by field.
 */
package com.appodeal.ads.analytics.models

data class GeneralParams(
    val ifa: String,
    val sessionId: Long,
    val sessionUuid: String,
    val sessionUptime: Long,
    val sessionUptimeM: Long,
    val appUptime: Long,
    val appUptimeM: Long,
    val packageName: String,
    val versionName: String,
    val versionCode: Int,
    val segmentId: Long,
)
