package com.appodeal.appodeal_flutter

class q_2(a: PluginBinding) : ChannelHandler(a)
