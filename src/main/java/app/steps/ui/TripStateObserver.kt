/*
 * Passes each trip state string to a new PauseStateHandler for the map page, which sets the page's
 * icons.
 */
package app.steps.ui

import androidx.lifecycle.Observer

/** Keeps the map page's pause/resume icons in step with the trip's paused state. */
class TripStateObserver(private val fragment: SpeedometerFragment) : Observer<String> {
    override fun onChanged(value: String) {
        PauseStateHandler(fragment).invoke(value)
    }
}
