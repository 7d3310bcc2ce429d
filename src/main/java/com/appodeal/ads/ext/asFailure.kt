/*
 * Wraps the receiver throwable as a failed Result of any type.
 */
package com.appodeal.ads.ext

fun <T> Throwable.asFailure(): Result<T> = Result.failure(this)
