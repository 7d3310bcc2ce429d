/*
 * The reasons an ad load can fail, passed to onAdLoadFailed.
 */
package com.appodeal.ads.networking

enum class LoadingError { IncorrectAdunit, TimeoutError, RequestVerificationFailed, NoFill, InternalError }
