// Stands in for the mediation SDK's banner renderer
package org.bidon.sdk.ads.banner.render

class AdRendererImpl {
    companion object {
        @JvmStatic
        fun f(block: Function0<*>) = block()
    }
}
