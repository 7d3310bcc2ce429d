/*
 * Wraps any receiver value as a successful Result.
 */
package com.appodeal.ads.ext

fun <T> T.asSuccess(): Result<T> = Result.success(this)
