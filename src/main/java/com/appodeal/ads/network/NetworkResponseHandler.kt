/*
 * Turns a decoded response body into the caller's result object.
 */
package com.appodeal.ads.network

fun interface NetworkResponseHandler {
    fun handle(response: ByteArray): Any?
}
