/*
 * Each public method is a hand-written suspending call. The first pass fills a continuation frame,
 * sets label 1 and posts an event to the worker. The worker calls onEvent on every service and
 * resumes the frame with whether all of them returned true. The second pass then reports or
 * discards that result.
 */
package com.appodeal.ads.services

import com.appodeal.ads.inapp.InAppPurchaseValidateCallback
import com.appodeal.ads.modules.common.internal.service.Service
import com.appodeal.ads.revenue.RevenueInfo
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Hands events to the bundled services on its own thread
class AppodealServices {
    @JvmField
    val services = CopyOnWriteArrayList<Service>()
    /**
     * One daemon thread runs events in submission order and does not keep the process alive.
     */
    private val worker = Executors.newSingleThreadExecutor { Thread(it, "ApdServices").apply { isDaemon = true } }

    private fun post(frame: Continuation<Any?>, event: Any): Any {
        // map calls every service before all checks the results, so no service is skipped after a
        // false; an exception from any service becomes a failed result.
        worker.execute { frame.resumeWith(runCatching { services.map { it.onEvent(event) }.all { it } }) }
        return COROUTINE_SUSPENDED
    }

    // A purchase is valid only when there are services and none refuses it
    fun validateInAppPurchase(purchase: Any?, receipt: Any?, callback: Any?, completion: Continuation<Any?>): Any? {
        val f = if (completion is InAppValidateContinuation && completion.label < 0) {
            completion.apply { label -= Int.MIN_VALUE }
        } else InAppValidateContinuation(this, completion)
        if (f.label == 1) {
            Q8.l_2.Y(f.result)
            // all on an empty list is true, so the isNotEmpty check is what keeps a purchase
            // invalid when there are no services.
            f.callback.onValidated(f.purchase, services.isNotEmpty() && f.result as Boolean)
            return Unit
        }
        f.purchase = purchase
        f.receipt = receipt
        f.callback = callback as InAppPurchaseValidateCallback
        // Label is set before posting, so a fast resume still takes the second branch.
        f.label = 1
        return post(f, listOf(purchase, receipt))
    }

    fun trackRevenue(revenueInfo: Any?, completion: Continuation<Any?>): Any? {
        val f = if (completion is RevenueContinuation && completion.label < 0) {
            completion.apply { label -= Int.MIN_VALUE }
        } else RevenueContinuation(this, completion)
        if (f.label == 1) return Unit.also { Q8.l_2.Y(f.result) }
        f.cachedManager = this
        f.revenueInfo = revenueInfo as RevenueInfo
        f.label = 1
        return post(f, revenueInfo)
    }

    fun trackEvent(firstKey: Any?, secondKey: Any?, values: Any?, completion: Continuation<Any?>): Any? {
        val f = if (completion is ServiceCallContinuation && completion.label < 0) {
            completion.apply { label -= Int.MIN_VALUE }
        } else ServiceCallContinuation(this, completion)
        if (f.label == 1) return Unit.also { Q8.l_2.Y(f.result) }
        f.store = this
        f.firstKey = firstKey as String?
        f.secondKey = secondKey as String?
        f.values = values as Map<*, *>?
        f.label = 1
        return post(f, listOf(firstKey, secondKey, values))
    }
}
