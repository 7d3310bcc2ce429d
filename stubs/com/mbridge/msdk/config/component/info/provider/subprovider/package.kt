// Stands in for the Mintegral SDK's info sub-providers.
package com.mbridge.msdk.config.component.info.provider.subprovider

import android.content.Context
import com.mbridge.msdk.config.component.info.provider.listener.a_2 as Listener

/** Reports the values it holds. */
class a_2(@JvmField val info: Map<String, String>) {
    companion object {
        @JvmStatic
        fun a(provider: a_2, listener: Listener) = listener.a(provider.info)
    }
}

/** Reports the package name of the context it was given. */
class e_2 {
    @JvmField val info = HashMap<String, String>()

    companion object {
        @JvmStatic
        fun a(provider: e_2, context: Context) {
            provider.info["package"] = context.packageName
        }

        @JvmStatic
        fun b(provider: e_2, listener: Listener) = listener.a(provider.info)
    }
}
