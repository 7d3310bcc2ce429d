/*
 * Bundles what a request processor is built with: the index provider, the context holder, the
 * event manager, targeting and the privacy helper, all fixed at construction.
 */
package com.appodeal.ads.networking.processors

import com.appodeal.ads.context.ContextHolder
import com.appodeal.ads.network.IndexProvider
import com.appodeal.ads.privacy.PrivacyHelper
import com.appodeal.ads.services.ua.EventManagerHolder
import com.appodeal.ads.targeting.TargetingHolder

class RequestProcessor(
    @JvmField val indexProvider: IndexProvider,
    @JvmField val contextHolder: ContextHolder,
    @JvmField val eventManager: EventManagerHolder,
    @JvmField val targeting: TargetingHolder,
    @JvmField val privacyHelper: PrivacyHelper,
)
