/*
 * Reloads the steps report's chart whenever any stored preference changes, but only while the
 * fragment is attached and still has its view.
 */
package app.steps.ui

import android.content.SharedPreferences

/** Reloads the report's week chart when a preference changes (e.g. the step goal). */
class SharedPreferencesListener(private val fragment: StepsReportFragment) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String?) {
        val context = fragment.context ?: return
        if (fragment.view != null) fragment.loadChartForType(context)
    }
}
