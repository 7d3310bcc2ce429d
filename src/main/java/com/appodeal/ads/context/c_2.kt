package com.appodeal.ads.context

class c_2(@JvmField val provider: g_2)
