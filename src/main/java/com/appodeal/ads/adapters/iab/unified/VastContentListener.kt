/*
 * Callback interface that receives a VAST request's content string, which may be null.
 */
package com.appodeal.ads.adapters.iab.unified

import vast.VastRequest

interface VastContentListener {
    fun onContentReady(content: String?, request: VastRequest)
}
