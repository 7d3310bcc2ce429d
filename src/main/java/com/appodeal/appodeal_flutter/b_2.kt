package com.appodeal.appodeal_flutter

class b_2(a: PluginBinding) : ChannelHandler(a)
