/*
 * Wraps a Runnable so that invoke() runs it on the calling thread.
 */
package com.appodeal.ads

class J_2(private val action: Runnable) {
    fun invoke() = action.run()
}
