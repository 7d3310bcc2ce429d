package com.appodeal.appodeal_flutter

import channel.CallHandler
import channel.ChannelCall
import results.CallResult

/** A plugin part that owns one channel; a call is acknowledged with no value. */
abstract class ChannelHandler(@JvmField val binding: PluginBinding) : CallHandler {
    override fun onMethodCall(call: ChannelCall, result: CallResult) = result.success(null)
}
