package com.appodeal.ads.utils.session

class c_2(@JvmField val b: b_2)
