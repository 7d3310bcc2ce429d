package com.appodeal.ads.utils.session

class k_2(@JvmField val a: d_2)
