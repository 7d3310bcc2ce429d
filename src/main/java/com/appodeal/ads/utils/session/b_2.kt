package com.appodeal.ads.utils.session

class b_2(@JvmField val b: String?)
