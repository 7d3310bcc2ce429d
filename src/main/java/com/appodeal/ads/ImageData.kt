/*
 * Closed hierarchy of image sources; Remote carries a URL that may be null.
 */
package com.appodeal.ads

sealed class ImageData {
    class Remote(@JvmField val url: String?) : ImageData()
}
