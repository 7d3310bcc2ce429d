/*
 * Wraps a UnifiedAdCallback given at construction and exposes it as a field.
 */
package com.appodeal.ads.adapters.iab.vast.unified

import com.appodeal.ads.unified.UnifiedAdCallback

class VastCallbackHolder(@JvmField val callback: UnifiedAdCallback) {
}
