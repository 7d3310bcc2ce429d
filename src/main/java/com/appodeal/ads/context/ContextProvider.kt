/*
 * A shared singleton that exposes the shared ContextHolder instance as a field.
 */
package com.appodeal.ads.context

class ContextProvider {
    @JvmField
    val contextHolder = ContextHolder.instance

    companion object {
        @JvmField
        val instance = ContextProvider()
    }
}
