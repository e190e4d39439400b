/*
 * Wraps each screen's base context so that resources resolve in the language code saved under
 * LANGUAGE_KEY. When no code is saved, the device configuration is kept.
 */
package app.chart

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import java.util.Locale

/** Base of the app's screens: shows them in the language chosen on the language screen. */
open class BaseActivity : AppCompatActivity() {
    /**
     * Runs before onCreate, so every resource lookup on the screen sees the chosen locale. A null
     * or empty code leaves the device language.
     */
    override fun attachBaseContext(newBase: Context) {
        val code = PreferenceManager.getDefaultSharedPreferences(newBase).getString(LANGUAGE_KEY, null)
        if (code.isNullOrEmpty()) {
            super.attachBaseContext(newBase)
            return
        }
        val configuration = Configuration(newBase.resources.configuration)
        configuration.setLocale(Locale(code))
        super.attachBaseContext(newBase.createConfigurationContext(configuration))
    }

    companion object {
        /** Default-preferences key of the chosen language code. */
        const val LANGUAGE_KEY = "language_key"
    }
}
