package com.appodeal.ads.storage

enum class d_2(@JvmField val fileName: String) { Default("ads_default_prefs") }
