// Stands in for the Mintegral SDK's info-provider listener.
package com.mbridge.msdk.config.component.info.provider.listener

fun interface a_2 {
    fun a(info: Map<String, String>)
}
