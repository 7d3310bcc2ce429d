/*
 * Both methods follow the same two-pass frame scheme. The first pass stores the service, sets
 * label 1 and calls initialize or preInitialize with a callback that resumes the frame. The second
 * pass returns the stored service.
 */
package com.appodeal.ads.services

import com.appodeal.ads.modules.common.internal.service.Service
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Each call waits for the service's done callback, then gives the service, or fails with its error
class ServiceInitializer {
    fun initialize_0E7RQCE(service: Any?, params: Any?, completion: Continuation<Any?>): Any? {
        val f = if (completion is ServiceInitializeContinuation && completion.label < 0) {
            completion.apply { label -= Int.MIN_VALUE }
        } else ServiceInitializeContinuation(this, completion)
        // On resume the service comes from the frame, not from the argument.
        if (f.label == 1) return f.service.also { Q8.l_2.Y(f.result) }
        f.service = service as Service
        f.label = 1
        // A null error means success. If the callback fires before this returns, label 1 is
        // already set, so the resume still returns the service.
        service.initialize(params) { f.resumeWith(if (it == null) Result.success(Unit) else Result.failure(it)) }
        return COROUTINE_SUSPENDED
    }

    fun preInitialize_0E7RQCE(service: Any?, params: Any?, completion: Continuation<Any?>): Any? {
        val f = if (completion is ServicePreInitializeContinuation && completion.label < 0) {
            completion.apply { label -= Int.MIN_VALUE }
        } else ServicePreInitializeContinuation(this, completion)
        if (f.label == 1) return f.service.also { Q8.l_2.Y(f.result) }
        f.service = service as Service
        f.label = 1
        service.preInitialize(params) { f.resumeWith(if (it == null) Result.success(Unit) else Result.failure(it)) }
        return COROUTINE_SUSPENDED
    }
}
