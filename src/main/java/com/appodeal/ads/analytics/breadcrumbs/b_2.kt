/*
 * Pairs an optional AdType with a name string, both exposed as fields.
 */
package com.appodeal.ads.analytics.breadcrumbs

import com.appodeal.ads.modules.common.internal.adtype.AdType

class b_2(@JvmField val adType: AdType?, @JvmField val name: String)
