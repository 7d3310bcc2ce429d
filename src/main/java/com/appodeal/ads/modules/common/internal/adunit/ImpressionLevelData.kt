/*
 * Holds an impression's revenue amount and an optional demand source name.
 */
package com.appodeal.ads.modules.common.internal.adunit

class ImpressionLevelData(@JvmField val revenue: Double, @JvmField val demandSource: String?)
