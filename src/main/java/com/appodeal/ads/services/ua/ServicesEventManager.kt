/*
 * Pairs a coroutine scope with the AppodealServices hub; it has no behaviour of its own.
 */
package com.appodeal.ads.services.ua

import com.appodeal.ads.services.AppodealServices
import kotlinx.coroutines.CoroutineScope

class ServicesEventManager(@JvmField val scope: CoroutineScope, @JvmField val services: AppodealServices)
