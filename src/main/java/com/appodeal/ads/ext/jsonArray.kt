/*
 * Creates an empty JSONArray, applies the receiver block and returns the array.
 */
package com.appodeal.ads.ext

import org.json.JSONArray

fun jsonArray(block: JSONArray.() -> Unit): JSONArray = JSONArray().apply(block)
