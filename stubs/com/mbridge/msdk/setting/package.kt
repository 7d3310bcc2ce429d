// Stands in for the Mintegral SDK's settings loader.
package com.mbridge.msdk.setting

class i_2 {
    @JvmField var url: String? = null

    companion object {
        @JvmStatic
        fun a(url: String, target: i_2) {
            target.url = url
        }
    }
}
