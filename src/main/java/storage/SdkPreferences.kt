/*
 * Opens the app-private SharedPreferences file named sdk_preferences for a given context.
 */
package storage

import android.content.Context
import android.content.SharedPreferences

object SdkPreferences {
    @JvmStatic
    fun of(context: Context): SharedPreferences = context.getSharedPreferences("sdk_preferences", Context.MODE_PRIVATE)
}
