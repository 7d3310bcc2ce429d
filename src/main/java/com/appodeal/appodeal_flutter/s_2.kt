package com.appodeal.appodeal_flutter

class s_2(a: PluginBinding) : ChannelHandler(a)
