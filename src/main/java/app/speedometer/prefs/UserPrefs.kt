/*
 * Stores doubles in the default preferences as text and reads them back. The default is returned
 * when the key is missing or its text is not a number.
 */
package app.speedometer.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/**
 * The app's default preferences. Numbers are stored as text, the one form that every reader of
 * "final_height" and "final_weight" uses.
 */
class UserPrefs private constructor(@JvmField val preferences: SharedPreferences) {
    fun putDouble(key: String, value: Double) {
        preferences.edit().putString(key, value.toString()).apply()
    }

    fun getDouble(key: String, default: Double): Double =
        preferences.getString(key, null)?.toDoubleOrNull() ?: default

    companion object {
        /**
         * Builds a new wrapper on each call; all wrappers read and write the same default
         * preferences file.
         */
        @JvmStatic
        fun getInstance(context: Context): UserPrefs =
            UserPrefs(PreferenceManager.getDefaultSharedPreferences(context))
    }
}
