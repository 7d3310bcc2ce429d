/*
 * Names the preference files; Default maps to ads_default_prefs.
 */
package com.appodeal.ads.storage

enum class PreferencesFile(@JvmField val fileName: String) { Default("ads_default_prefs") }
