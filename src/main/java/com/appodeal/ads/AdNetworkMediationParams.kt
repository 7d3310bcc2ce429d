/*
 * Contract supplying a network with mediation context: framework and version, restricted data,
 * segment, session, token, test mode.
 */
package com.appodeal.ads

import org.json.JSONObject

interface AdNetworkMediationParams {
    fun getFramework(): String
    fun getFrameworkVersion(): String
    fun getRestrictedData(): RestrictedData
    fun getSegmentId(): Long
    fun getSessionId(): String?
    fun getToken(): JSONObject
    fun isTestMode(): Boolean
}
