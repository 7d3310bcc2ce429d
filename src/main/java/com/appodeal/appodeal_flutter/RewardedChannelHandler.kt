/*
 * A rewarded-channel handler that adds nothing and replies null to each call.
 */
package com.appodeal.appodeal_flutter

class RewardedChannelHandler(a: PluginBinding) : ChannelHandler(a)
