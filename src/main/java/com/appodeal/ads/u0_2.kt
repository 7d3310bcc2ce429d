package com.appodeal.ads

class u0_2(@JvmField val a: Any?)
