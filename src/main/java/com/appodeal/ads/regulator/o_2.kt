package com.appodeal.ads.regulator

import com.appodeal.ads.context.g_2

class o_2(@JvmField val contextProvider: g_2)
