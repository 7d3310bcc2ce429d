package com.appodeal.ads.adapters.iab.utils

/** A click that comes with a tracking handle. */
class a_2(@JvmField val url: String?)
