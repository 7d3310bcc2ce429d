// Stands in for the Mintegral SDK's WeiCpt component.
package com.mbridge.msdk.config.component.wei

import com.mbridge.msdk.config.component.wei.model.a_2

class WeiCpt {
    @JvmField var model: a_2? = null

    companion object {
        @JvmStatic
        fun g(component: WeiCpt, model: a_2) {
            component.model = model
        }
    }
}
