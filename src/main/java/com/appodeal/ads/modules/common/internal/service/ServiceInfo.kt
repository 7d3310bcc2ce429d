/*
 * A value record of a service's name, version, SDK version and enabled flag.
 */
package com.appodeal.ads.modules.common.internal.service

data class ServiceInfo(val name: String, val version: String, val sdkVersion: String, val enabled: Boolean)
