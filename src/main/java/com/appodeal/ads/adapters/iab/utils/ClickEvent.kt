package com.appodeal.ads.adapters.iab.utils

/** A click that comes with a tracking handle. */
class ClickEvent(@JvmField val url: String?)
