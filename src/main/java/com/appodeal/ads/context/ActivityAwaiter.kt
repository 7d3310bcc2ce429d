/*
 * Lets coroutines wait for a resumed activity. awaitResumedActivity returns the last resumed
 * activity at once, or else parks its continuation; onActivityResumed stores the new activity and
 * resumes every parked continuation with it.
 */
package com.appodeal.ads.context

import android.app.Activity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume

class ActivityAwaiter {
    @JvmField
    var resumed: Activity? = null
    private val waiting = ArrayList<Continuation<Any?>>()

    fun onActivityResumed(activity: Activity) {
        val frames = synchronized(this) {
            resumed = activity
            // The list is copied and cleared under the lock, so the continuations are resumed
            // outside it.
            waiting.toList().also { waiting.clear() }
        }
        frames.forEach { it.resume(activity) }
    }

    fun awaitResumedActivity(completion: Continuation<Any?>): Any? {
        val f = if (completion is AwaitResumedActivityContinuation && completion.label < 0) {
            completion.apply { label -= Int.MIN_VALUE }
        } else AwaitResumedActivityContinuation(this, completion)
        if (f.label == 1) return f.result.also(Q8.l_2::Y)
        synchronized(this) {
            // This check runs under the same lock as onActivityResumed, so no resume can fall
            // between the check and the enqueue.
            resumed?.let { return it }
            f.awaiter = this
            f.label = 1
            waiting += f
        }
        return COROUTINE_SUSPENDED
    }
}
