/*
 * Reads typed values from SharedPreferences without throwing on a type mismatch. Each getter looks
 * the key up in the full map and falls back to null or the default when the value is missing or of
 * another type.
 */
package prefs

import android.content.SharedPreferences

object PreferenceUtils {
    @JvmStatic
    fun getStringOrNull(preferences: SharedPreferences, key: String): String? = preferences.all[key] as? String

    @JvmStatic
    fun getIntOrDefault(preferences: SharedPreferences, key: String, default: Int): Int =
        preferences.all[key] as? Int ?: default

    @JvmStatic
    fun getLongOrDefault(preferences: SharedPreferences, key: String, default: Long): Long =
        preferences.all[key] as? Long ?: default

    @JvmStatic
    fun putLong(preferences: SharedPreferences, key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }
}
