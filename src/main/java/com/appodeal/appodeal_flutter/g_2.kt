package com.appodeal.appodeal_flutter

class g_2(a: PluginBinding) : ChannelHandler(a)
