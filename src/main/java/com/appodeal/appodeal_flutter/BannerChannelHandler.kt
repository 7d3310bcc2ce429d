/*
 * Adds nothing to ChannelHandler, so each banner-channel call gets a null success.
 */
package com.appodeal.appodeal_flutter

class BannerChannelHandler(a: PluginBinding) : ChannelHandler(a)
