/*
 * Creates an empty JSONObject, runs the block on it and returns the object.
 */
package com.appodeal.ads.ext

import org.json.JSONObject

fun jsonObject(block: (JSONObject) -> Unit): JSONObject = JSONObject().apply(block)
