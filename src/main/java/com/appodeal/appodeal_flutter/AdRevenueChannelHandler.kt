/*
 * A channel handler with no overrides, so every call is answered with null.
 */
package com.appodeal.appodeal_flutter

class AdRevenueChannelHandler(a: PluginBinding) : ChannelHandler(a)
