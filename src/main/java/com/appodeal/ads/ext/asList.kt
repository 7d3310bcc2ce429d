/*
 * Copies a JSONArray's elements, in index order, into a List.
 */
package com.appodeal.ads.ext

import org.json.JSONArray

fun JSONArray.asList(): List<Any?> = List(length()) { get(it) }
