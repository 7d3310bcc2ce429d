/*
 * Holds the initializing holder and a coroutine scope, with no behaviour of its own.
 */
package com.appodeal.ads.targeting

import com.appodeal.ads.initializing.InitializingHolder
import kotlinx.coroutines.CoroutineScope

class TargetingService(@JvmField val initializing: InitializingHolder, @JvmField val scope: CoroutineScope)
