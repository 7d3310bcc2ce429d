/*
 * Bundles a native ad's media; the icon is the only asset and may be null.
 */
package com.appodeal.ads

class MediaAssets(@JvmField val icon: ImageData?)
