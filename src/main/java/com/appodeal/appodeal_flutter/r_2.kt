package com.appodeal.appodeal_flutter

class r_2(a: PluginBinding) : ChannelHandler(a)
